/*
 * Binds the row layout used for evidence search results: a LinearLayout root with a state image
 * and three text views. Compared with the plain evidence row it has no upload text view, so it
 * checks four ids instead of five. Creation goes through inflate then bind, and bind throws on the
 * first missing id, so every field of a returned instance is set.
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

public final class ItemEvidenceSearchBinding implements ViewBinding {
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

  /**
   * Reachable only from bind, after each of the four views was found.
   */
  private ItemEvidenceSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivState,
      @NonNull TextView tvCode, @NonNull TextView tvCompanyName, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.tvCode = tvCode;
    this.tvCompanyName = tvCompanyName;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvidenceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvidenceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the row root. With attachToParent true, the caller must pass
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_evidence_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvidenceSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The lookups run iv_state, tv_code, tv_company_name, tv_date. id always holds the id of the
    // latest lookup, which is the missing one whenever the block is left by break.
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

      // All four views exist here. The root cast to LinearLayout assumes the row layout keeps that
      // root type.
      return new ItemEvidenceSearchBinding((LinearLayout) rootView, ivState, tvCode, tvCompanyName,
          tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
