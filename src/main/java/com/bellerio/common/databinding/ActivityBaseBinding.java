/*
 * View binding for the base page layout: inflate builds the view tree, bind looks up the content
 * container and the included title bar, and the binding exposes both as fields.
 */
package com.bellerio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.common.R;

/**
 * Binds activity_base: the title bar above the page's own content.
 */
public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBaseContainer;

  @NonNull
  public final ViewTitleBarBinding titleContainer;

  private ActivityBaseBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBaseContainer,
      @NonNull ViewTitleBarBinding titleContainer) {
    this.rootView = rootView;
    this.flBaseContainer = flBaseContainer;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the parent can still supply layout params; when attachToParent
    // is true the root is then added, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout; the title bar is bound through ViewTitleBarBinding on the
    // view with id title_container.
    return new ActivityBaseBinding((LinearLayout) rootView, rootView.findViewById(R.id.fl_base_container),
        ViewTitleBarBinding.bind(rootView.findViewById(R.id.title_container)));
  }
}
