/*
 * Holds the views of activity_evidence_detail, found once by id so callers reach them as fields.
 * inflate inflates the layout without attaching it and adds it to the parent only on request. bind
 * looks up each required id in turn and either builds the binding or throws, naming the first id
 * it could not find. getRoot returns the LinearLayout root.
 */
package com.bellerio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.evidence.R;

public final class ActivityEvidenceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCertificate;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvHash;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvAddress;

  private ActivityEvidenceDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCertificate, @NonNull TextView tvCode, @NonNull TextView tvHash, @NonNull TextView tvName, @NonNull TextView tvSize, @NonNull TextView tvTime, @NonNull TextView tvType, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.tvCertificate = tvCertificate;
    this.tvCode = tvCode;
    this.tvHash = tvHash;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvidenceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvidenceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters, but attaching is done by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_evidence_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvidenceDetailBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so the error names the one that was missing.
    int id;
    // Every failed lookup breaks out of this block, past the return, to the throw. Example: if
    // tv_hash is absent, tv_certificate and tv_code are found, and the message ends with the
    // resource name of tv_hash.
    missingId: {
      id = R.id.tv_certificate;
      TextView tvCertificate = rootView.findViewById(id);
      if (tvCertificate == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_hash;
      TextView tvHash = rootView.findViewById(id);
      if (tvHash == null) {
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

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      // The root is cast, so the layout's root must be a LinearLayout.
      return new ActivityEvidenceDetailBinding((LinearLayout) rootView, tvCertificate, tvCode, tvHash, tvName, tvSize, tvTime, tvType, tvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
