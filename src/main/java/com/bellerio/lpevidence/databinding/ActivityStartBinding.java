/*
 * Gives typed access to the views of the activity_start layout: a RelativeLayout root with the
 * login and register buttons and the ll_method row. bind looks up the children by id and passes
 * them to the private constructor, which only stores them. inflate builds the tree first and then
 * calls bind.
 */
package com.bellerio.lpevidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.lpevidence.R;

/**
 * Binds activity_start.
 */
public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final LinearLayout llMethod;

  private ActivityStartBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin, @NonNull Button btnRegister,
      @NonNull LinearLayout llMethod) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.llMethod = llMethod;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only for its layout params; the view is added to it below when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // The cast requires a RelativeLayout root, and the child lookups happen here, before
    // construction.
    return new ActivityStartBinding((RelativeLayout) rootView, rootView.findViewById(R.id.btn_login),
        rootView.findViewById(R.id.btn_register), rootView.findViewById(R.id.ll_method));
  }
}
