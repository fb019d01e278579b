/*
 * Binds the fragment_home layout's views to typed final fields, with a LinearLayout root. The
 * inflate overloads build the tree and pass its root to bind, which checks nine ids in a fixed
 * order; only when all are found does it call the private constructor, otherwise it throws
 * NullPointerException naming the first absent id. Fragments usually pass their container as
 * parent with attachToParent false and return getRoot from their view-creation step.
 */
package com.bellerio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.home.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAuthentication;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvScreen;

  @NonNull
  public final TextView tvShot;

  @NonNull
  public final TextView tvStatusContent;

  @NonNull
  public final TextView tvVideoTape;

  /**
   * Typed as plain View, so any view class under view_status satisfies bind; callers needing a
   * subclass must cast it.
   */
  @NonNull
  public final View viewStatus;

  /**
   * Private, so instances come only from bind once all nine child views were found.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAuthentication,
      @NonNull TextView tvFeedback, @NonNull TextView tvLive, @NonNull TextView tvRecord, @NonNull TextView tvScreen,
      @NonNull TextView tvShot, @NonNull TextView tvStatusContent, @NonNull TextView tvVideoTape,
      @NonNull View viewStatus) {
    this.rootView = rootView;
    this.llAuthentication = llAuthentication;
    this.tvFeedback = tvFeedback;
    this.tvLive = tvLive;
    this.tvRecord = tvRecord;
    this.tvScreen = tvScreen;
    this.tvShot = tvShot;
    this.tvStatusContent = tvStatusContent;
    this.tvVideoTape = tvVideoTape;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top-level LinearLayout of the inflated layout.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters; attach is false so the layout's own root is
    // returned to bind.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Example: if ll_authentication and tv_feedback resolve but tv_live does not, the block exits
    // with id = R.id.tv_live and the six later ids are never searched.
    missingId: {
      id = R.id.ll_authentication;
      LinearLayout llAuthentication = rootView.findViewById(id);
      if (llAuthentication == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = rootView.findViewById(id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_screen;
      TextView tvScreen = rootView.findViewById(id);
      if (tvScreen == null) {
        break missingId;
      }

      id = R.id.tv_shot;
      TextView tvShot = rootView.findViewById(id);
      if (tvShot == null) {
        break missingId;
      }

      id = R.id.tv_status_content;
      TextView tvStatusContent = rootView.findViewById(id);
      if (tvStatusContent == null) {
        break missingId;
      }

      id = R.id.tv_video_tape;
      TextView tvVideoTape = rootView.findViewById(id);
      if (tvVideoTape == null) {
        break missingId;
      }

      id = R.id.view_status;
      // This check only fails when no view at all carries view_status, since any view type is
      // accepted.
      View viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // Reached after all nine lookups; the cast throws ClassCastException if rootView is not a
      // LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, llAuthentication, tvFeedback, tvLive,
          tvRecord, tvScreen, tvShot, tvStatusContent, tvVideoTape, viewStatus);
    }
    // Turns the id left by the failed step into its full resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
