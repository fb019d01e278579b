/*
 * Binds one row of item_recharge_order: cancel, order number, pay, points, status and time text
 * views under a LinearLayout root. bind resolves the six ids in that order and breaks out of its
 * labelled block at the first one with no view, throwing a NullPointerException that names it.
 * Otherwise it passes all six to the private constructor, which only stores them. Callers reach
 * every view through the final fields and the root through getRoot.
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

public final class ItemRechargeOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvOrderNo;

    @NonNull
    public final TextView tvPay;

    @NonNull
    public final TextView tvPoints;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    /**
     * Expects views already confirmed non-null by bind. The parameter order must match the call
     * there, since all six share the TextView type.
     */
    private ItemRechargeOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvOrderNo, @NonNull TextView tvPay, @NonNull TextView tvPoints, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvOrderNo = tvOrderNo;
        this.tvPay = tvPay;
        this.tvPoints = tvPoints;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRechargeOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRechargeOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets bind receive the row root. attachToParent true needs a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.item_recharge_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRechargeOrderBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before calling findViewById, so on a break id holds the missing
        // view's id. For example, a row layout without tv_pay stops at the third step.
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_order_no;
            TextView tvOrderNo = rootView.findViewById(id);
            if (tvOrderNo == null) {
                break missingId;
            }

            id = R.id.tv_pay;
            TextView tvPay = rootView.findViewById(id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.tv_points;
            TextView tvPoints = rootView.findViewById(id);
            if (tvPoints == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // All six views are present here. The root must be a LinearLayout, or the cast throws
            // ClassCastException.
            return new ItemRechargeOrderBinding((LinearLayout) rootView, tvCancel, tvOrderNo, tvPay, tvPoints, tvStatus, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
