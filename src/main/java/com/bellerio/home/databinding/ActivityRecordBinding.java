/*
 * Binds the activity_record layout, a RelativeLayout root with an image, two LinearLayouts and six
 * text views, to typed public fields. Instances come only from bind, reached directly or through
 * the inflate overloads, which inflate the layout without attaching and then add it to the parent
 * when asked. bind resolves the nine children one at a time in a fixed order, and the first ID not
 * found is reported by name in a NullPointerException, so no partly filled holder is ever
 * returned.
 */
package com.bellerio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerio.home.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityRecordBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as RelativeLayout
   * rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llSave;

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

  private ActivityRecordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRecord,
      @NonNull LinearLayout llRecord, @NonNull LinearLayout llSave, @NonNull TextView tvCancel,
      @NonNull TextView tvCount, @NonNull TextView tvHint, @NonNull TextView tvRecordStatus,
      @NonNull TextView tvSave, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivRecord = ivRecord;
    this.llRecord = llRecord;
    this.llSave = llSave;
    this.tvCancel = tvCancel;
    this.tvCount = tvCount;
    this.tvHint = tvHint;
    this.tvRecordStatus = tvRecordStatus;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after the block can still read which lookup
    // was in progress when a break jumped out.
    int id;
    // Leaving this block by break skips the constructor and falls through to the error path; the
    // block ends otherwise only through its return.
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

      return new ActivityRecordBinding((RelativeLayout) rootView, ivRecord, llRecord, llSave,
          tvCancel, tvCount, tvHint, tvRecordStatus, tvSave, tvTime);
    }
    // Example: if ll_save is missing, iv_record and ll_record have matched, id equals
    // R.id.ll_save, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
