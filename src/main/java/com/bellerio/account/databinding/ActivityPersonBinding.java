/*
 * Creates the view tree for the activity_person layout, or wraps one that already exists, and
 * keeps direct references to its seven required views under a NestedScrollView root. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor. bind checks every
 * id before it builds the object, so a returned instance never holds a null view. The references
 * stay fixed for the object's whole life.
 */
package com.bellerio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.account.R;

/**
 * 姓名认证
 */
public final class ActivityPersonBinding implements ViewBinding {
    /**
     * Held only so getRoot can return it; every public field below is a descendant that bind found
     * inside this view.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView ivIdCard;

    @NonNull
    public final ImageView ivIdCardFront;

    @NonNull
    public final ImageView ivIdCardReverse;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvIdCard;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSex;

    /**
     * Private, so only bind creates instances, and only after its null checks. Three ImageView
     * parameters come first, then four TextView ones. A swap within either group would still
     * compile but bind the wrong views, so this order must match the call in bind.
     */
    private ActivityPersonBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivIdCard,
            @NonNull ImageView ivIdCardFront, @NonNull ImageView ivIdCardReverse,
            @NonNull TextView tvAddress, @NonNull TextView tvIdCard, @NonNull TextView tvName,
            @NonNull TextView tvSex) {
        this.rootView = rootView;
        this.ivIdCard = ivIdCard;
        this.ivIdCardFront = ivIdCardFront;
        this.ivIdCardReverse = ivIdCardReverse;
        this.tvAddress = tvAddress;
        this.tvIdCard = tvIdCard;
        this.tvName = tvName;
        this.tvSex = tvSex;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no container supplies LayoutParams for the inflated root, and
        // the root is left unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When parent is given, it only supplies LayoutParams,
        // and the attaching is done by the explicit addView below.
        View root = inflater.inflate(R.layout.activity_person, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; with a null parent this
            // call throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported after the block.
        int id;
        // A failed lookup breaks out to the error path with id still holding the view that was
        // missing; reaching the return means all seven were found. Lookups run in a fixed order,
        // so if both tv_name and tv_sex are absent, only tv_name is reported.
        missingId: {
            id = R.id.iv_id_card;
            // findViewById searches rootView and its descendants. If an id occurs more than once,
            // the first match the search reaches is bound. A view of another class under this id
            // throws ClassCastException on assignment instead of taking the missing-view path.
            ImageView ivIdCard = rootView.findViewById(id);
            if (ivIdCard == null) {
                break missingId;
            }

            id = R.id.iv_id_card_front;
            ImageView ivIdCardFront = rootView.findViewById(id);
            if (ivIdCardFront == null) {
                break missingId;
            }

            id = R.id.iv_id_card_reverse;
            ImageView ivIdCardReverse = rootView.findViewById(id);
            if (ivIdCardReverse == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = rootView.findViewById(id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_id_card;
            TextView tvIdCard = rootView.findViewById(id);
            if (tvIdCard == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_sex;
            TextView tvSex = rootView.findViewById(id);
            if (tvSex == null) {
                break missingId;
            }

            // Even when every child was found, this cast throws ClassCastException unless the
            // layout's root element is a NestedScrollView.
            return new ActivityPersonBinding((NestedScrollView) rootView, ivIdCard, ivIdCardFront,
                    ivIdCardReverse, tvAddress, tvIdCard, tvName, tvSex);
        }
        // getResourceName turns the int id into its package:type/entry form, so the message ends
        // in a name such as id/tv_sex instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
