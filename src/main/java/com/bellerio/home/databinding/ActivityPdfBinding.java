/*
 * Binds the activity_pdf layout, a RelativeLayout root with a progress bar, an XWebView and an
 * XRefreshLayout, to typed fields. The inflate overloads build the tree from that layout resource
 * and pass it to bind, which resolves the three children by ID and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.bellerio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bellerio.common.widget.XWebView;
import com.bellerio.common.widget.xrecyclerview.refresh.XRefreshLayout;
import com.bellerio.home.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityPdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbWeb;

  @NonNull
  public final XWebView wev;

  @NonNull
  public final XRefreshLayout xRefresh;

  private ActivityPdfBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbWeb,
      @NonNull XWebView wev, @NonNull XRefreshLayout xRefresh) {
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
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether addView runs afterwards; the inflater itself is always
    // told not to attach, so the view is never added twice.
    View root = inflater.inflate(R.layout.activity_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb_web;
      // The cast relies on the layout: a view with this ID but of another type raises
      // ClassCastException rather than the missing-view error.
      ProgressBar pbWeb = (ProgressBar) rootView.findViewById(id);
      if (pbWeb == null) {
        break missingId;
      }

      id = R.id.wev;
      XWebView wev = (XWebView) rootView.findViewById(id);
      if (wev == null) {
        break missingId;
      }

      id = R.id.x_refresh;
      XRefreshLayout xRefresh = (XRefreshLayout) rootView.findViewById(id);
      if (xRefresh == null) {
        break missingId;
      }

      return new ActivityPdfBinding((RelativeLayout) rootView, pbWeb, wev, xRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
