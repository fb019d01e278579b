/*
 * Binds the activity_screen layout, a RelativeLayout root holding a video player view, an image,
 * two LinearLayouts, six text views and a plain View, to typed fields. The inflate overloads
 * inflate that resource, attach it to the parent only when asked, and pass the result to bind.
 * bind performs eleven lookups by ID in a fixed order, builds the holder only when every one
 * succeeds, and otherwise throws a NullPointerException naming the first absent ID.
 */
package com.bellerio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.bellerio.home.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llSave;

  /**
   * Typed as the player class itself so callers can use its methods without casting; bind casts
   * whatever view carries the pv_video ID.
   */
  @NonNull
  public final StandardGSYVideoPlayer pvVideo;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRecordStatus;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTime;

  /**
   * Declared as plain View, so a view of any type with the v_divider ID satisfies bind.
   */
  @NonNull
  public final View vDivider;

  private ActivityScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRecord,
      @NonNull LinearLayout llRecord, @NonNull LinearLayout llSave,
      @NonNull StandardGSYVideoPlayer pvVideo, @NonNull TextView tvCancel,
      @NonNull TextView tvCount, @NonNull TextView tvHint, @NonNull TextView tvRecordStatus,
      @NonNull TextView tvSave, @NonNull TextView tvTime, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivRecord = ivRecord;
    this.llRecord = llRecord;
    this.llSave = llSave;
    this.pvVideo = pvVideo;
    this.tvCancel = tvCancel;
    this.tvCount = tvCount;
    this.tvHint = tvHint;
    this.tvRecordStatus = tvRecordStatus;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while attaching is left
    // to the addView below so the view is added at most once.
    View root = inflater.inflate(R.layout.activity_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_record;
      ImageView ivRecord = (ImageView) rootView.findViewById(id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = (LinearLayout) rootView.findViewById(id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = (LinearLayout) rootView.findViewById(id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.pv_video;
      // A pv_video view that is not of the player type fails with ClassCastException at this cast,
      // before the null check is reached.
      StandardGSYVideoPlayer pvVideo = (StandardGSYVideoPlayer) rootView.findViewById(id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_record_status;
      TextView tvRecordStatus = (TextView) rootView.findViewById(id);
      if (tvRecordStatus == null) {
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

      id = R.id.v_divider;
      // No cast is needed here, matching the field's View type.
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      return new ActivityScreenBinding((RelativeLayout) rootView, ivRecord, llRecord, llSave,
          pvVideo, tvCancel, tvCount, tvHint, tvRecordStatus, tvSave, tvTime, vDivider);
    }
    // Reached only by a break; id still holds the failing lookup, so if v_divider alone is
    // missing, the first ten checks pass and the message names v_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
