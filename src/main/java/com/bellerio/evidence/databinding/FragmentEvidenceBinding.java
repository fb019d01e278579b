/*
 * Binds the evidence fragment layout: a LinearLayout root holding an indicator title bar, a search
 * row and a ViewPager. inflate creates the view tree and hands it to bind, which finds the three
 * children by id in order and throws on the first absent one, so a built instance never has a null
 * field. Callers add getRoot to their hierarchy and read the public fields directly.
 */
package com.bellerio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.bellerio.common.widget.indicator.IndicatorLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.evidence.R;

public final class FragmentEvidenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorLayout ilTitle;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ViewPager vpContent;

  private FragmentEvidenceBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorLayout ilTitle, @NonNull LinearLayout llSearch,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.ilTitle = ilTitle;
    this.llSearch = llSearch;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root even when a parent is
    // given. The root is added afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_evidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvidenceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The lookups run in the order il_title, ll_search, vp_content, and id is set before each one,
    // so the exception reports the first missing view of these three.
    missingId: {
      id = R.id.il_title;
      IndicatorLayout ilTitle = rootView.findViewById(id);
      if (ilTitle == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast holds only while the layout's root stays a LinearLayout.
      return new FragmentEvidenceBinding((LinearLayout) rootView, ilTitle, llSearch, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
