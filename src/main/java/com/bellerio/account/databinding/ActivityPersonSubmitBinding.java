/*
 * Creates the view tree for the activity_person_submit layout, or wraps one that already exists,
 * and exposes fifteen required views under a NestedScrollView root as final fields. inflate builds
 * the tree and hands it to bind. bind alone calls the private constructor, and only after every
 * lookup succeeds, so no field is ever null. The views form three parallel sets with the suffixes
 * IdCard, IdCardFront and IdCardReverse, each holding a RelativeLayout, a LinearLayout and an
 * ImageView. Alongside these sit three EditText fields, tvSex and btnSubmit.
 */
package com.bellerio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.account.R;

/**
 * Instances keep no state beyond these view references, and each field points at the same view for
 * as long as the binding lives.
 */
public final class ActivityPersonSubmitBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Typed as TextView rather than Button, so the layout may use a plain TextView or any TextView
     * subclass, Button included, under btn_submit.
     */
    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final EditText etAddress;

    @NonNull
    public final EditText etIdCard;

    @NonNull
    public final EditText etName;

    @NonNull
    public final ImageView ivIdCard;

    @NonNull
    public final ImageView ivIdCardFront;

    @NonNull
    public final ImageView ivIdCardReverse;

    /**
     * Each ll field shares its suffix with one rl field and one iv field. bind looks each one up
     * separately from the root, so this code does not require them to be nested inside one
     * another.
     */
    @NonNull
    public final LinearLayout llIdCard;

    @NonNull
    public final LinearLayout llIdCardFront;

    @NonNull
    public final LinearLayout llIdCardReverse;

    @NonNull
    public final RelativeLayout rlIdCard;

    @NonNull
    public final RelativeLayout rlIdCardFront;

    @NonNull
    public final RelativeLayout rlIdCardReverse;

    @NonNull
    public final TextView tvSex;

    /**
     * Argument order must match the call in bind exactly. Runs of three EditText, three ImageView,
     * three LinearLayout and three RelativeLayout parameters sit side by side, so a swap within a
     * run compiles and silently binds the wrong view.
     */
    private ActivityPersonSubmitBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView btnSubmit, @NonNull EditText etAddress, @NonNull EditText etIdCard,
            @NonNull EditText etName, @NonNull ImageView ivIdCard, @NonNull ImageView ivIdCardFront,
            @NonNull ImageView ivIdCardReverse, @NonNull LinearLayout llIdCard,
            @NonNull LinearLayout llIdCardFront, @NonNull LinearLayout llIdCardReverse,
            @NonNull RelativeLayout rlIdCard, @NonNull RelativeLayout rlIdCardFront,
            @NonNull RelativeLayout rlIdCardReverse, @NonNull TextView tvSex) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etAddress = etAddress;
        this.etIdCard = etIdCard;
        this.etName = etName;
        this.ivIdCard = ivIdCard;
        this.ivIdCardFront = ivIdCardFront;
        this.ivIdCardReverse = ivIdCardReverse;
        this.llIdCard = llIdCard;
        this.llIdCardFront = llIdCardFront;
        this.llIdCardReverse = llIdCardReverse;
        this.rlIdCard = rlIdCard;
        this.rlIdCardFront = rlIdCardFront;
        this.rlIdCardReverse = rlIdCardReverse;
        this.tvSex = tvSex;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPersonSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with a null parent: the root gets no LayoutParams from a container
        // and comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonSubmitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly. A given parent only supplies LayoutParams, and the
        // addView below does the attaching, which needs parent to be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_person_submit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonSubmitBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported after the block.
        int id;
        // Fifteen lookups run in field order, and the first one that returns null ends the block.
        // If, for example, both ll_id_card and tv_sex are absent, the message names ll_id_card and
        // says nothing about tv_sex.
        missingId: {
            id = R.id.btn_submit;
            // findViewById is generic and this assignment casts its result. If the view under
            // btn_submit is not a TextView, a ClassCastException is thrown here rather than the
            // missing-view exception.
            TextView btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.et_address;
            EditText etAddress = rootView.findViewById(id);
            if (etAddress == null) {
                break missingId;
            }

            id = R.id.et_id_card;
            EditText etIdCard = rootView.findViewById(id);
            if (etIdCard == null) {
                break missingId;
            }

            id = R.id.et_name;
            EditText etName = rootView.findViewById(id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.iv_id_card;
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

            id = R.id.ll_id_card;
            LinearLayout llIdCard = rootView.findViewById(id);
            if (llIdCard == null) {
                break missingId;
            }

            id = R.id.ll_id_card_front;
            LinearLayout llIdCardFront = rootView.findViewById(id);
            if (llIdCardFront == null) {
                break missingId;
            }

            id = R.id.ll_id_card_reverse;
            LinearLayout llIdCardReverse = rootView.findViewById(id);
            if (llIdCardReverse == null) {
                break missingId;
            }

            id = R.id.rl_id_card;
            RelativeLayout rlIdCard = rootView.findViewById(id);
            if (rlIdCard == null) {
                break missingId;
            }

            id = R.id.rl_id_card_front;
            RelativeLayout rlIdCardFront = rootView.findViewById(id);
            if (rlIdCardFront == null) {
                break missingId;
            }

            id = R.id.rl_id_card_reverse;
            RelativeLayout rlIdCardReverse = rootView.findViewById(id);
            if (rlIdCardReverse == null) {
                break missingId;
            }

            id = R.id.tv_sex;
            TextView tvSex = rootView.findViewById(id);
            if (tvSex == null) {
                break missingId;
            }

            // The only successful exit, reached after all fifteen checks pass. The cast still
            // requires the layout's root element to be a NestedScrollView.
            return new ActivityPersonSubmitBinding((NestedScrollView) rootView, btnSubmit, etAddress,
                    etIdCard, etName, ivIdCard, ivIdCardFront, ivIdCardReverse, llIdCard,
                    llIdCardFront, llIdCardReverse, rlIdCard, rlIdCardFront, rlIdCardReverse,
                    tvSex);
        }
        // Converts the recorded int id into a readable resource name, for example one ending in
        // id/rl_id_card_reverse, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
