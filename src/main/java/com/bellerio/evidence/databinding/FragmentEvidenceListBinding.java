/*
 * Binds the evidence list layout: a LinearLayout root wrapping one XRecyclerView under the id
 * xrv_evidence. Its shape matches the extras list binding, but it inflates a different layout
 * resource, so the two stay separate types even though their fields match.
 */
package com.bellerio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bellerio.common.widget.xrecyclerview.XRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.evidence.R;

public final class FragmentEvidenceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares its id name with the extras list binding. Each class searches only inside its own
   * inflated root, so the same id does not clash.
   */
  @NonNull
  public final XRecyclerView xrvEvidence;

  private FragmentEvidenceListBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerView xrvEvidence) {
    this.rootView = rootView;
    this.xrvEvidence = xrvEvidence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvidenceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvidenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_evidence_list without attaching, so bind always receives the layout root
    // itself.
    View root = inflater.inflate(R.layout.fragment_evidence_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvidenceListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.xrv_evidence;
      XRecyclerView xrvEvidence = rootView.findViewById(id);
      if (xrvEvidence == null) {
        break missingId;
      }

      // Reached only when the lookup found the list. The cast requires the layout root to stay a
      // LinearLayout.
      return new FragmentEvidenceListBinding((LinearLayout) rootView, xrvEvidence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
