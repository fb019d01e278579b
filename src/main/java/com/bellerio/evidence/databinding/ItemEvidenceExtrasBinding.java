/*
 * Binds a row layout for the extras list that adds an arc progress view, a certificate text and a
 * state text to the fields of the plain evidence row. As in the other bindings, inflate produces
 * the view tree and bind resolves seven child ids in a fixed order, throwing a
 * NullPointerException that names the first one not found. Instances exist only after all seven
 * resolve, and callers read the final fields directly.
 */
package com.bellerio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellerio.evidence.widget.ArcProgress;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.evidence.R;

public final class ItemEvidenceExtrasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Custom progress view from this module's widget package. bind only finds it, leaving its values
   * to the caller.
   */
  @NonNull
  public final ArcProgress arcProgress;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvCertificate;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so bind is the only path in. It passes the root cast to LinearLayout along with seven
   * checked children.
   */
  private ItemEvidenceExtrasBinding(@NonNull LinearLayout rootView,
      @NonNull ArcProgress arcProgress, @NonNull ImageView ivState,
      @NonNull TextView tvCertificate, @NonNull TextView tvCode, @NonNull TextView tvCompanyName,
      @NonNull TextView tvDate, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.arcProgress = arcProgress;
    this.ivState = ivState;
    this.tvCertificate = tvCertificate;
    this.tvCode = tvCode;
    this.tvCompanyName = tvCompanyName;
    this.tvDate = tvDate;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvidenceExtrasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvidenceExtrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attach is false here. Adding it to
    // parent is a separate step that needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_evidence_extras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvidenceExtrasBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // arc_progress is checked first, so a layout without it reports that id even if later views
    // are also missing.
    missingId: {
      id = R.id.arc_progress;
      ArcProgress arcProgress = rootView.findViewById(id);
      if (arcProgress == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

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

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the row layout's root is changed from
      // LinearLayout.
      return new ItemEvidenceExtrasBinding((LinearLayout) rootView, arcProgress, ivState,
          tvCertificate, tvCode, tvCompanyName, tvDate, tvState);
    }
    // Builds the message from the resource name of the last id set, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
