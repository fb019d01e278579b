/*
 * Creates the view tree for the activity_register layout, or wraps one that already exists, and
 * exposes ten required views under a LinearLayout root. Every path to an instance goes through
 * bind, which looks up each id in turn and builds the object only when all ten are found;
 * otherwise it throws a NullPointerException naming the first missing id. The fields hold four
 * EditText inputs, a Button, an ImageView with a LinearLayout, two TextView fields and tvCode,
 * which is typed as TimeTextView from the common widget package.
 */
package com.bellerio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellerio.common.widget.TimeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.account.R;

/**
 * Instances only carry references into one inflated tree; nothing here reads or writes view
 * contents.
 */
public final class ActivityRegisterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnRegister;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etMobile;

    @NonNull
    public final EditText etPassword;

    /**
     * etPassword and etPassword2 are separate fields with separate ids, and bind requires both to
     * exist in the layout.
     */
    @NonNull
    public final EditText etPassword2;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final LinearLayout llSelect;

    /**
     * Typed as TimeTextView, so the view under tv_code must be that class or a subclass. A plain
     * TextView there makes bind throw ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final TimeTextView tvCode;

    @NonNull
    public final TextView tvPlatformProtocol;

    @NonNull
    public final TextView tvPrivacyPolicy;

    /**
     * The four EditText parameters are adjacent, so the call in bind must list them in exactly
     * this order; a swap would compile and bind the wrong inputs.
     */
    private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister,
            @NonNull EditText etCode, @NonNull EditText etMobile, @NonNull EditText etPassword,
            @NonNull EditText etPassword2, @NonNull ImageView ivSelect,
            @NonNull LinearLayout llSelect, @NonNull TimeTextView tvCode,
            @NonNull TextView tvPlatformProtocol, @NonNull TextView tvPrivacyPolicy) {
        this.rootView = rootView;
        this.btnRegister = btnRegister;
        this.etCode = etCode;
        this.etMobile = etMobile;
        this.etPassword = etPassword;
        this.etPassword2 = etPassword2;
        this.ivSelect = ivSelect;
        this.llSelect = llSelect;
        this.tvCode = tvCode;
        this.tvPlatformProtocol = tvPlatformProtocol;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent leaves the root with no container-derived LayoutParams and
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false in every case. parent only supplies LayoutParams, and
        // the explicit addView attaches the root, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
public static ActivityRegisterBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported after the block.
        int id;
        // Lookups run from btn_register to tv_privacy_policy and stop at the first null, leaving
        // that id for the message below. If et_mobile and tv_code are both absent, only et_mobile
        // is reported.
        missingId: {
            id = R.id.btn_register;
            Button btnRegister = rootView.findViewById(id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.et_code;
            EditText etCode = rootView.findViewById(id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.et_mobile;
            EditText etMobile = rootView.findViewById(id);
            if (etMobile == null) {
                break missingId;
            }

            id = R.id.et_password;
            EditText etPassword = rootView.findViewById(id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.et_password2;
            EditText etPassword2 = rootView.findViewById(id);
            if (etPassword2 == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = rootView.findViewById(id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.ll_select;
            LinearLayout llSelect = rootView.findViewById(id);
            if (llSelect == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TimeTextView tvCode = rootView.findViewById(id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_platform_protocol;
            TextView tvPlatformProtocol = rootView.findViewById(id);
            if (tvPlatformProtocol == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = rootView.findViewById(id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            // Reached only once all ten lookups succeed. The cast also requires the layout's root
            // element to be a LinearLayout, or a ClassCastException is thrown.
            return new ActivityRegisterBinding((LinearLayout) rootView, btnRegister, etCode, etMobile,
                    etPassword, etPassword2, ivSelect, llSelect, tvCode, tvPlatformProtocol, tvPrivacyPolicy);
        }
        // Converts the int id to its resource name, for example one ending in id/et_password2, so
        // the failure points at the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
