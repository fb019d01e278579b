/*
 * Binds activity_order, whose LinearLayout root holds an IndicatorLayout title strip and a
 * ViewPager for content. bind looks up the indicator, then the pager, and builds the binding only
 * when both exist. Otherwise it throws a NullPointerException naming the first missing id. The
 * constructor just stores the checked views.
 */
package com.bellerio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewpager.widget.ViewPager;
import com.bellerio.common.widget.indicator.IndicatorLayout;

import com.bellerio.account.R;

public final class ActivityOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IndicatorLayout ilTitle;

    @NonNull
    public final ViewPager vpContent;

    private ActivityOrderBinding(@NonNull LinearLayout rootView, @NonNull IndicatorLayout ilTitle, @NonNull ViewPager vpContent) {
        this.rootView = rootView;
        this.ilTitle = ilTitle;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that a break leaves it pointing at the missing view.
        // il_title is checked first, then vp_content.
        missingId: {
            id = R.id.il_title;
            IndicatorLayout ilTitle = rootView.findViewById(id);
            if (ilTitle == null) {
                break missingId;
            }

            id = R.id.vp_content;
            ViewPager vpContent = rootView.findViewById(id);
            if (vpContent == null) {
                break missingId;
            }

            // Both views were found here. The root cast throws ClassCastException unless the root
            // is a LinearLayout.
            return new ActivityOrderBinding((LinearLayout) rootView, ilTitle, vpContent);
        }
        // getResourceName expands the id. For example, a missing pager yields a message ending in
        // the vp_content entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
