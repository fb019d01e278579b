/*
 * Binds the extras list layout, a LinearLayout root with a single XRecyclerView child. inflate and
 * bind follow the same path as the other bindings: inflate the layout, then look up the child by
 * id and throw, naming it, if it is absent.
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

public final class FragmentEvidenceExtrasListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child bound here. Its type is XRecyclerView from the common widget package, so the
   * view declared for this id must be of that class or the lookup's cast fails.
   */
  @NonNull
  public final XRecyclerView xrvEvidence;

  private FragmentEvidenceExtrasListBinding(@NonNull LinearLayout rootView,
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
  public static FragmentEvidenceExtrasListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvidenceExtrasListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same attach handling as the other inflate methods: attachToParent true with a null parent
    // would fail at addView.
    View root = inflater.inflate(R.layout.fragment_evidence_extras_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvidenceExtrasListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.xrv_evidence;
      XRecyclerView xrvEvidence = rootView.findViewById(id);
      if (xrvEvidence == null) {
        break missingId;
      }

      // With one lookup guarding this point, the thrown message can only name xrv_evidence.
      return new FragmentEvidenceExtrasListBinding((LinearLayout) rootView, xrvEvidence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
