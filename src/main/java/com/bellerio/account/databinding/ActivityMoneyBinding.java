/*
 * Binds activity_money, a LinearLayout root holding one text view, tvCopy. inflate always routes
 * through bind, which casts the root and hands it to the constructor. There tvCopy is looked up
 * once by id and kept for direct access.
 */
package com.bellerio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.account.R;

/**
 * Binds activity_money: the pricing text.
 */
public final class ActivityMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCopy;

  private ActivityMoneyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.tvCopy = rootView.findViewById(R.id.tv_copy);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root for bind. parent only lends
    // layout params, and addView below attaches the view on request.
    View root = inflater.inflate(R.layout.activity_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoneyBinding bind(@NonNull View rootView) {
    return new ActivityMoneyBinding((LinearLayout) rootView);
  }
}
