/*
 * Creates the view tree for the activity_recharge layout, or wraps one that already exists, and
 * keeps ten required views under a LinearLayout root as final fields. The two inflate overloads
 * end in bind. bind finds each view by id and throws a NullPointerException naming the first one
 * that is missing; otherwise it passes all ten to the private constructor. The views group by
 * name: rlAlipay and rlWechat each have an iv field and an iv...Check field, while etIntegral sits
 * with ivClear and tvIntegral, and btnRecharge stands alone.
 */
package com.bellerio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.account.R;

/**
 * 充值
 */
public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final EditText etIntegral;

  /**
   * ivAlipay with ivAlipayCheck and ivWechat with ivWechatCheck form two pairs. bind requires all
   * four, so a layout that drops either pair fails when it is bound rather than later on use.
   */
  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivAlipayCheck;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWechatCheck;

  @NonNull
  public final RelativeLayout rlAlipay;

  @NonNull
  public final RelativeLayout rlWechat;

  @NonNull
  public final TextView tvIntegral;

  /**
   * Five ImageView parameters run back to back, followed by two RelativeLayout ones. The call in
   * bind relies on position alone, so reordering here without changing it there would put views of
   * the same type into the wrong fields.
   */
  private ActivityRechargeBinding(@NonNull LinearLayout rootView, @NonNull Button btnRecharge,
      @NonNull EditText etIntegral, @NonNull ImageView ivAlipay, @NonNull ImageView ivAlipayCheck,
      @NonNull ImageView ivClear, @NonNull ImageView ivWechat, @NonNull ImageView ivWechatCheck,
      @NonNull RelativeLayout rlAlipay, @NonNull RelativeLayout rlWechat,
      @NonNull TextView tvIntegral) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.etIntegral = etIntegral;
    this.ivAlipay = ivAlipay;
    this.ivAlipayCheck = ivAlipayCheck;
    this.ivClear = ivClear;
    this.ivWechat = ivWechat;
    this.ivWechatCheck = ivWechatCheck;
    this.rlAlipay = rlAlipay;
    this.rlWechat = rlWechat;
    this.tvIntegral = tvIntegral;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container-derived LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, so parent only shapes the
    // LayoutParams. The addView below does the attaching and throws a NullPointerException if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Ten lookups run in field order and stop at the first null. Since id is declared outside the
    // block, it still names that view when control reaches the error path.
    missingId: {
      id = R.id.btn_recharge;
      // The view under btn_recharge must be a Button or a Button subclass. A plain TextView there
      // would throw ClassCastException on this assignment rather than the missing-view error.
      Button btnRecharge = rootView.findViewById(id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.et_integral;
      EditText etIntegral = rootView.findViewById(id);
      if (etIntegral == null) {
        break missingId;
      }

      id = R.id.iv_alipay;
      ImageView ivAlipay = rootView.findViewById(id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_alipay_check;
      ImageView ivAlipayCheck = rootView.findViewById(id);
      if (ivAlipayCheck == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.iv_wechat_check;
      ImageView ivWechatCheck = rootView.findViewById(id);
      if (ivWechatCheck == null) {
        break missingId;
      }

      id = R.id.rl_alipay;
      RelativeLayout rlAlipay = rootView.findViewById(id);
      if (rlAlipay == null) {
        break missingId;
      }

      id = R.id.rl_wechat;
      RelativeLayout rlWechat = rootView.findViewById(id);
      if (rlWechat == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      TextView tvIntegral = rootView.findViewById(id);
      if (tvIntegral == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The cast also requires the layout's root
      // element to be a LinearLayout, or a ClassCastException is thrown.
      return new ActivityRechargeBinding((LinearLayout) rootView, btnRecharge, etIntegral, ivAlipay,
          ivAlipayCheck, ivClear, ivWechat, ivWechatCheck, rlAlipay, rlWechat, tvIntegral);
    }
    // Turns the recorded id into its resource name, so the failure reads as a name such as
    // id/iv_wechat_check rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
