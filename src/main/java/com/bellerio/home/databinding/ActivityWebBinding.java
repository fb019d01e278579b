/*
 * Binds the activity_web layout's ProgressBar, XWebView and XRefreshLayout to typed final fields.
 * The inflate overloads build the tree and pass its root to bind, which checks the three ids in
 * order and builds the binding only when all are present.
 */
package com.bellerio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bellerio.common.widget.XWebView;
import com.bellerio.common.widget.xrecyclerview.refresh.XRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.home.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbWeb;

  @NonNull
  public final XWebView wev;

  @NonNull
  public final XRefreshLayout xRefresh;

  private ActivityWebBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbWeb, @NonNull XWebView wev,
      @NonNull XRefreshLayout xRefresh) {
    this.rootView = rootView;
    this.pbWeb = pbWeb;
    this.wev = wev;
    this.xRefresh = xRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so inflate returns the layout's root instead of the parent; attaching is
    // done by the addView step below.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Lookups run pb_web, wev, x_refresh; with pb_web present but wev absent, the block exits with
    // id = R.id.wev and x_refresh is not searched.
    missingId: {
      id = R.id.pb_web;
      ProgressBar pbWeb = rootView.findViewById(id);
      if (pbWeb == null) {
        break missingId;
      }

      id = R.id.wev;
      XWebView wev = rootView.findViewById(id);
      if (wev == null) {
        break missingId;
      }

      id = R.id.x_refresh;
      XRefreshLayout xRefresh = rootView.findViewById(id);
      if (xRefresh == null) {
        break missingId;
      }

      // All three views were found; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ActivityWebBinding((RelativeLayout) rootView, pbWeb, wev, xRefresh);
    }
    // The resource name, not the raw int, goes into the exception message so a missing view is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
