/*
 * View binding for the title bar layout. The inflate overloads and bind all end in the
 * constructor, which looks up every child once by id. Callers then reach the bar's icons, texts,
 * title and divider through final fields.
 */
package com.bellerio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.common.R;

/**
 * Binds view_title_bar: left and right buttons (icon or text), the title and the line below.
 */
public final class ViewTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMainLeft;

  @NonNull
  public final ImageView ivMainRight;

  @NonNull
  public final LinearLayout llMainLeft;

  @NonNull
  public final LinearLayout llMainRight;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvMainLeft;

  @NonNull
  public final TextView tvMainRight;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final View vMainLine;

  /**
   * Each field holds the view found under its id inside this root; the lookups happen only here,
   * not on each access.
   */
  private ViewTitleBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.ivMainLeft = rootView.findViewById(R.id.iv_main_left);
    this.ivMainRight = rootView.findViewById(R.id.iv_main_right);
    this.llMainLeft = rootView.findViewById(R.id.ll_main_left);
    this.llMainRight = rootView.findViewById(R.id.ll_main_right);
    this.rlMain = rootView.findViewById(R.id.rl_main);
    this.tvMainLeft = rootView.findViewById(R.id.tv_main_left);
    this.tvMainRight = rootView.findViewById(R.id.tv_main_right);
    this.tvMainTitle = rootView.findViewById(R.id.tv_main_title);
    this.vMainLine = rootView.findViewById(R.id.v_main_line);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while not attaching lets the parent generate layout params for the root;
    // addView then attaches the root when asked, so attachToParent true needs a parent.
    View root = inflater.inflate(R.layout.view_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleBarBinding bind(@NonNull View rootView) {
    // The cast requires the layout's root to be a LinearLayout.
    return new ViewTitleBarBinding((LinearLayout) rootView);
  }
}
