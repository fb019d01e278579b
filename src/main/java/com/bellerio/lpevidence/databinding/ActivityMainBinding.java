/*
 * Gives typed access to the views of the activity_main layout: a LinearLayout root holding the
 * fragment container fl_main and the three tab TextViews. inflate builds the view tree and hands
 * it to bind, which wraps the root. The constructor then looks up each child by id once, so
 * callers read fields instead of calling findViewById.
 */
package com.bellerio.lpevidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.lpevidence.R;

/**
 * Binds activity_main: the tab content above the three tabs.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvEvidence;

  @NonNull
  public final TextView tvHome;

  private ActivityMainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.flMain = rootView.findViewById(R.id.fl_main);
    this.tvAccount = rootView.findViewById(R.id.tv_account);
    this.tvEvidence = rootView.findViewById(R.id.tv_evidence);
    this.tvHome = rootView.findViewById(R.id.tv_home);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply the layout params;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ActivityMainBinding((LinearLayout) rootView);
  }
}
