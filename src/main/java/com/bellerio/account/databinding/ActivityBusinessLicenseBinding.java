/*
 * Gives typed access to the views of the activity_business_license layout. inflate creates the
 * layout's view tree and bind wraps an existing tree. The private constructor then looks up the
 * licence image, the submit row and the tip text once, under the root. The fields are final, so
 * callers read them directly instead of calling findViewById again.
 */
package com.bellerio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.account.R;

/**
 * Binds activity_business_license: the licence image, its tip and the upload row.
 */
public final class ActivityBusinessLicenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBusinessLicense;

  @NonNull
  public final LinearLayout llSubmit;

  @NonNull
  public final TextView tvTips;

  private ActivityBusinessLicenseBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.ivBusinessLicense = rootView.findViewById(R.id.iv_business_license);
    this.llSubmit = rootView.findViewById(R.id.ll_submit);
    this.tvTips = rootView.findViewById(R.id.tv_tips);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessLicenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view itself below, so parent only supplies
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_business_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessLicenseBinding bind(@NonNull View rootView) {
    return new ActivityBusinessLicenseBinding((LinearLayout) rootView);
  }
}
