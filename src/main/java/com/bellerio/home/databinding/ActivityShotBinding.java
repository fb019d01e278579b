/*
 * Binds the activity_shot layout, a RelativeLayout root with a button, a FrameLayout, two images,
 * two LinearLayouts, two nested RelativeLayouts and three text views, to typed fields. The inflate
 * overloads produce the view tree from that resource and hand it to bind, which checks eleven
 * child IDs in a fixed order. The holder is constructed only after all eleven are found; the first
 * miss ends the search and is reported by resource name in a NullPointerException.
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

import com.bellerio.home.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityShotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTake;

  @NonNull
  public final FrameLayout flCameraPreview;

  @NonNull
  public final ImageView ivShowImg;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llMainLeft;

  @NonNull
  public final LinearLayout llSave;

  /**
   * rlTake and rlTitle are children found by ID, separate from the RelativeLayout root held in
   * rootView.
   */
  @NonNull
  public final RelativeLayout rlTake;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTime;

  private ActivityShotBinding(@NonNull RelativeLayout rootView, @NonNull Button btnTake,
      @NonNull FrameLayout flCameraPreview, @NonNull ImageView ivShowImg,
      @NonNull ImageView ivSwitch, @NonNull LinearLayout llMainLeft, @NonNull LinearLayout llSave,
      @NonNull RelativeLayout rlTake, @NonNull RelativeLayout rlTitle, @NonNull TextView tvCancel,
      @NonNull TextView tvSave, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnTake = btnTake;
    this.flCameraPreview = flCameraPreview;
    this.ivShowImg = ivShowImg;
    this.ivSwitch = ivSwitch;
    this.llMainLeft = llMainLeft;
    this.llSave = llSave;
    this.rlTake = rlTake;
    this.rlTitle = rlTitle;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShotBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached and
    // carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shot, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShotBinding bind(@NonNull View rootView) {
    // Updated before each findViewById so it always names the lookup in progress when a break
    // leaves the block.
    int id;
    missingId: {
      id = R.id.btn_take;
      Button btnTake = (Button) rootView.findViewById(id);
      if (btnTake == null) {
        break missingId;
      }

      id = R.id.fl_camera_preview;
      // findViewById searches the root and its descendants, so a matching ID anywhere in the tree
      // is accepted, and the first match is used when an ID repeats.
      FrameLayout flCameraPreview = (FrameLayout) rootView.findViewById(id);
      if (flCameraPreview == null) {
        break missingId;
      }

      id = R.id.iv_show_img;
      ImageView ivShowImg = (ImageView) rootView.findViewById(id);
      if (ivShowImg == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = (ImageView) rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ll_main_left;
      LinearLayout llMainLeft = (LinearLayout) rootView.findViewById(id);
      if (llMainLeft == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = (LinearLayout) rootView.findViewById(id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.rl_take;
      RelativeLayout rlTake = (RelativeLayout) rootView.findViewById(id);
      if (rlTake == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = (TextView) rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two of the same type, such as
      // tvCancel and tvSave, would still compile but bind each field to the other's view.
      return new ActivityShotBinding((RelativeLayout) rootView, btnTake, flCameraPreview, ivShowImg,
          ivSwitch, llMainLeft, llSave, rlTake, rlTitle, tvCancel, tvSave, tvTime);
    }
    // Example: if rl_title is missing, the seven lookups before it succeed, id equals
    // R.id.rl_title, and the exception message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
