/*
 * Binds one row layout of the evidence list, giving direct access to a state image and four text
 * views under a LinearLayout root. inflate runs the layout through bind, which checks five ids in
 * order and throws on the first missing one. Instances can only come from bind, so all fields are
 * non-null.
 */
package com.bellerio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.evidence.R;

public final class ItemEvidenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvUpload;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ItemEvidenceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivState,
      @NonNull TextView tvCode, @NonNull TextView tvCompanyName, @NonNull TextView tvDate,
      @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.tvCode = tvCode;
    this.tvCompanyName = tvCompanyName;
    this.tvDate = tvDate;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given but attachToParent is false, the parent only supplies layout params
    // for the root, and the caller decides when to add it.
    View root = inflater.inflate(R.layout.item_evidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvidenceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The lookups run iv_state, tv_code, tv_company_name, tv_date, tv_upload. If both tv_date and
    // tv_upload are absent, the message names only tv_date, because the block exits at the first
    // failure.
    missingId: {
      id = R.id.iv_state;
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      // At this point all five lookups returned views, so no field of the new binding is null.
      return new ItemEvidenceBinding((LinearLayout) rootView, ivState, tvCode, tvCompanyName,
          tvDate, tvUpload);
    }
    // getResourceName gives the package:type/entry form, so the message names the id as declared
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
