/*
 * Holds the keyword EditText and the XRecyclerView of activity_evidence_search, found once by id.
 * inflate adds the root to the parent only when asked, and bind throws, naming the first missing
 * id.
 */
package com.bellerio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.EditText;
import com.bellerio.common.widget.xrecyclerview.XRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.evidence.R;

public final class ActivityEvidenceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etKeyword;

  @NonNull
  public final XRecyclerView xrvEvidence;

  private ActivityEvidenceSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etKeyword, @NonNull XRecyclerView xrvEvidence) {
    this.rootView = rootView;
    this.etKeyword = etKeyword;
    this.xrvEvidence = xrvEvidence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvidenceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvidenceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here; attaching is done just below, so a null parent works only with
    // attachToParent false.
    View root = inflater.inflate(R.layout.activity_evidence_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvidenceSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_keyword;
      EditText etKeyword = rootView.findViewById(id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.xrv_evidence;
      // The view at xrv_evidence must be this XRecyclerView class, because the assignment casts
      // it.
      XRecyclerView xrvEvidence = rootView.findViewById(id);
      if (xrvEvidence == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ActivityEvidenceSearchBinding((LinearLayout) rootView, etKeyword, xrvEvidence);
    }
    // Example: with et_keyword present and xrv_evidence absent, the lookup breaks out and this
    // names xrv_evidence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
