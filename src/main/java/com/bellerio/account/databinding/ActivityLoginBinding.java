/*
 * Binds the activity_login layout: the mobile, password and code inputs, the eye icon, the login
 * button, the register, reset and switch texts, two LinearLayout rows and a TimeTextView from the
 * shared widget package. bind looks up each required id in a fixed order and builds the binding
 * only once all eleven are found; the constructor just stores the views it is given. The first id
 * that findViewById cannot find is turned into its resource name and thrown as a
 * NullPointerException. A layout missing a view is therefore reported at bind time rather than at
 * first use.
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

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etMobile;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final ImageView ivEye;

    @NonNull
    public final LinearLayout llCode;

    @NonNull
    public final LinearLayout llPassword;

    @NonNull
    public final TimeTextView tvCode;

    @NonNull
    public final TextView tvRegister;

    @NonNull
    public final TextView tvReset;

    @NonNull
    public final TextView tvSwitch;

    /**
     * Takes views already found and checked by bind, so it does no lookups. Keep its parameter
     * order in step with the call at the end of bind.
     */
    private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
            @NonNull EditText etCode, @NonNull EditText etMobile, @NonNull EditText etPassword,
            @NonNull ImageView ivEye, @NonNull LinearLayout llCode, @NonNull LinearLayout llPassword,
            @NonNull TimeTextView tvCode, @NonNull TextView tvRegister, @NonNull TextView tvReset,
            @NonNull TextView tvSwitch) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.etCode = etCode;
        this.etMobile = etMobile;
        this.etPassword = etPassword;
        this.ivEye = ivEye;
        this.llCode = llCode;
        this.llPassword = llPassword;
        this.tvCode = tvCode;
        this.tvRegister = tvRegister;
        this.tvReset = tvReset;
        this.tvSwitch = tvSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root, which bind needs. When
        // attachToParent is true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so after any break it names the view
        // that was missing.
        int id;
        // Breaking out of this labelled block skips the return and lands on the error path below.
        // Completing the block returns the binding.
        missingId: {
            id = R.id.btn_login;
            Button btnLogin = rootView.findViewById(id);
            if (btnLogin == null) {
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

            id = R.id.iv_eye;
            ImageView ivEye = rootView.findViewById(id);
            if (ivEye == null) {
                break missingId;
            }

            id = R.id.ll_code;
            LinearLayout llCode = rootView.findViewById(id);
            if (llCode == null) {
                break missingId;
            }

            id = R.id.ll_password;
            LinearLayout llPassword = rootView.findViewById(id);
            if (llPassword == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TimeTextView tvCode = rootView.findViewById(id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_register;
            TextView tvRegister = rootView.findViewById(id);
            if (tvRegister == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            TextView tvReset = rootView.findViewById(id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.tv_switch;
            TextView tvSwitch = rootView.findViewById(id);
            if (tvSwitch == null) {
                break missingId;
            }

            // Reached only when all eleven lookups found a view. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, etCode, etMobile,
                    etPassword, ivEye, llCode, llPassword, tvCode, tvRegister, tvReset, tvSwitch);
        }
        // Example: if et_mobile is absent, the block stops there with id = R.id.et_mobile. The
        // message then ends with that id's full name, package and type followed by et_mobile.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
