/*
 * Binds one row of item_consumer_order: four text views for the order number, points, time and
 * type inside a LinearLayout. bind finds them in that order and stops at the first id with no
 * view, throwing a NullPointerException that carries that id's resource name. With all four
 * present, it builds the binding. The private constructor only stores views that bind has already
 * checked.
 */
package com.bellerio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.account.R;

public final class ItemConsumerOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvOrderNo;

    @NonNull
    public final TextView tvPoints;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvType;

    /**
     * Argument order matches the call at the end of bind. Swapping two TextView parameters would
     * still compile but bind the wrong views.
     */
    private ItemConsumerOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOrderNo, @NonNull TextView tvPoints, @NonNull TextView tvTime, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.tvOrderNo = tvOrderNo;
        this.tvPoints = tvPoints;
        this.tvTime = tvTime;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConsumerOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConsumerOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A row inflated with a parent and attachToParent false gets that parent's layout params
        // without being added to it.
        View root = inflater.inflate(R.layout.item_consumer_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConsumerOrderBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup. For example, if tv_time is absent, id equals R.id.tv_time
        // when the break jumps past the return.
        missingId: {
            id = R.id.tv_order_no;
            TextView tvOrderNo = rootView.findViewById(id);
            if (tvOrderNo == null) {
                break missingId;
            }

            id = R.id.tv_points;
            TextView tvPoints = rootView.findViewById(id);
            if (tvPoints == null) {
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

            return new ItemConsumerOrderBinding((LinearLayout) rootView, tvOrderNo, tvPoints, tvTime, tvType);
        }
        // Only reached through a break, so id is always the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
