/*
 * Gives typed, non-null fields for the views with ids in the activity_video_tape layout, so
 * callers skip repeated findViewById lookups. Callers get an instance from either inflate
 * overload, which builds the view tree and hands its root to bind, or they call bind directly on a
 * tree that is already inflated. The binding only holds references, so the views' state lives in
 * the tree and the fields point at the same views for as long as that tree is used.
 */
package com.bellerio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.home.R;

public final class ActivityVideoTapeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTake;

  @NonNull
  public final FrameLayout flCameraPreview;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llMainLeft;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final StandardGSYVideoPlayer pvVideo;

  @NonNull
  public final RelativeLayout rlTake;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelVideo;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so every instance comes from bind after all thirteen child views were found, which is
   * what lets each field be marked non-null.
   */
  private ActivityVideoTapeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnTake,
      @NonNull FrameLayout flCameraPreview, @NonNull ImageView ivSwitch, @NonNull LinearLayout llMainLeft,
      @NonNull LinearLayout llSave, @NonNull StandardGSYVideoPlayer pvVideo, @NonNull RelativeLayout rlTake,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvCancel, @NonNull TextView tvCancelVideo,
      @NonNull TextView tvCount, @NonNull TextView tvSave, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnTake = btnTake;
    this.flCameraPreview = flCameraPreview;
    this.ivSwitch = ivSwitch;
    this.llMainLeft = llMainLeft;
    this.llSave = llSave;
    this.pvVideo = pvVideo;
    this.rlTake = rlTake;
    this.rlTitle = rlTitle;
    this.tvCancel = tvCancel;
    this.tvCancelVideo = tvCancelVideo;
    this.tvCount = tvCount;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the layout's top-level view, narrowed to RelativeLayout, which callers show or
    // attach themselves.
    return rootView;
  }

  @NonNull
  public static ActivityVideoTapeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters are not resolved against any container, and
    // the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters; attach is always
    // false here so inflate returns the layout's own root rather than the parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.activity_video_tape, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTapeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first absent view in
    // this order, and later ids are never checked. Example: if btn_take and fl_camera_preview
    // resolve but iv_switch does not, the block exits with id = R.id.iv_switch and the remaining
    // ten ids are skipped.
    missingId: {
      id = R.id.btn_take;
      Button btnTake = rootView.findViewById(id);
      if (btnTake == null) {
        break missingId;
      }

      id = R.id.fl_camera_preview;
      FrameLayout flCameraPreview = rootView.findViewById(id);
      if (flCameraPreview == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ll_main_left;
      LinearLayout llMainLeft = rootView.findViewById(id);
      if (llMainLeft == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = rootView.findViewById(id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.pv_video;
      StandardGSYVideoPlayer pvVideo = rootView.findViewById(id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.rl_take;
      RelativeLayout rlTake = rootView.findViewById(id);
      if (rlTake == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_video;
      TextView tvCancelVideo = rootView.findViewById(id);
      if (tvCancelVideo == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityVideoTapeBinding((RelativeLayout) rootView, btnTake, flCameraPreview,
          ivSwitch, llMainLeft, llSave, pvVideo, rlTake, rlTitle, tvCancel, tvCancelVideo, tvCount,
          tvSave, tvTime);
    }
    // getResourceName turns the int id into its full package:type/entry name, so for the example
    // above the message ends in id/iv_switch and says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
