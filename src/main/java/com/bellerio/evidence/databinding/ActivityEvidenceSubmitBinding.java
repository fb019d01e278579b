/*
 * Holds typed references to the views of the evidence submit screen layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or call bind on a view that is already inflated. bind looks up each of eleven
 * child views by id in a fixed order and fails on the first one that is absent, so a constructed
 * instance always has every field set. The fields are final and read directly by callers, and
 * getRoot gives the top-level view to hand to the host.
 */
package com.bellerio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.evidence.R;

public final class ActivityEvidenceSubmitBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, so callers get it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etTag;

  @NonNull
  public final ImageButton ivShowAudio;

  @NonNull
  public final ImageView ivShowImg;

  /**
   * Video player widget from the video player library, bound like the plain widgets with no setup
   * done here.
   */
  @NonNull
  public final StandardGSYVideoPlayer pvVideo;

  @NonNull
  public final RelativeLayout rlShow;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityEvidenceSubmitBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSave,
      @NonNull EditText etTag, @NonNull ImageButton ivShowAudio, @NonNull ImageView ivShowImg,
      @NonNull StandardGSYVideoPlayer pvVideo, @NonNull RelativeLayout rlShow,
      @NonNull TextView tvAddress, @NonNull TextView tvName, @NonNull TextView tvSize,
      @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etTag = etTag;
    this.ivShowAudio = ivShowAudio;
    this.ivShowImg = ivShowImg;
    this.pvVideo = pvVideo;
    this.rlShow = rlShow;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and no attach, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static ActivityEvidenceSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attaching, so the inflater returns the layout's own
   * root rather than the parent, while a given parent still supplies layout params. The root is
   * then added by hand. With attachToParent true, parent must be non-null.
   */
  @NonNull
  public static ActivityEvidenceSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_evidence_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvidenceSubmitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the view that was not
    // found. For example, if btn_save is found but et_tag is not, the block exits after the second
    // lookup with id set to R.id.et_tag.
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_tag;
      EditText etTag = rootView.findViewById(id);
      if (etTag == null) {
        break missingId;
      }

      id = R.id.iv_show_audio;
      ImageButton ivShowAudio = rootView.findViewById(id);
      if (ivShowAudio == null) {
        break missingId;
      }

      id = R.id.iv_show_img;
      ImageView ivShowImg = rootView.findViewById(id);
      if (ivShowImg == null) {
        break missingId;
      }

      id = R.id.pv_video;
      StandardGSYVideoPlayer pvVideo = rootView.findViewById(id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.rl_show;
      RelativeLayout rlShow = rootView.findViewById(id);
      if (rlShow == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityEvidenceSubmitBinding((LinearLayout) rootView, btnSave, etTag,
          ivShowAudio, ivShowImg, pvVideo, rlShow, tvAddress, tvName, tvSize, tvTime, tvType);
    }
    // Turns the stored id into its full resource name, so the exception message names the missing
    // view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
