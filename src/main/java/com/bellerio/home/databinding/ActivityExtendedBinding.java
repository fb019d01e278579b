/*
 * Wraps the activity_extended layout, whose root view is an ExtendedViewPager, as a ViewBinding.
 * Both inflate overloads defer to bind, which casts the root and stores that one object in both
 * fields, so getRoot and mExtendedViewpager return the same pager.
 */
package com.bellerio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellerio.home.R;
import com.bellerio.home.widget.extended.ExtendedViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityExtendedBinding implements ViewBinding {
  @NonNull
  private final ExtendedViewPager rootView;

  @NonNull
  public final ExtendedViewPager mExtendedViewpager;

  private ActivityExtendedBinding(@NonNull ExtendedViewPager rootView,
      @NonNull ExtendedViewPager mExtendedViewpager) {
    this.rootView = rootView;
    this.mExtendedViewpager = mExtendedViewpager;
  }

  @Override
  @NonNull
  public ExtendedViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below, so a non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_extended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtendedBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, bind searches for no child by ID; a root that is not an
    // ExtendedViewPager fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the pager.
    ExtendedViewPager mExtendedViewpager = (ExtendedViewPager) rootView;
    return new ActivityExtendedBinding(mExtendedViewpager, mExtendedViewpager);
  }
}
