/*
 * Binds fragment_account: an avatar, user name, mobile, state, integral, recharge and
 * authentication texts, a version label, a status view, five RelativeLayout rows and an
 * XRefreshLayout from the shared widget package. Both inflate overloads inflate the LinearLayout
 * root and pass it to bind, which casts it and calls the private constructor. The constructor
 * performs all fifteen findViewById lookups once and stores the results as final fields, so
 * fragment code reads them directly.
 */
package com.bellerio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerio.common.widget.xrecyclerview.refresh.XRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.account.R;

/**
 * Binds fragment_account: the account centre: header, refresh layout and the rows.
 */
public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RelativeLayout rlAboutUs;

  @NonNull
  public final RelativeLayout rlInformation;

  @NonNull
  public final RelativeLayout rlMoney;

  @NonNull
  public final RelativeLayout rlOrder;

  @NonNull
  public final RelativeLayout rlSignOut;

  @NonNull
  public final TextView tvAuthentication;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvUserMobile;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserState;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final View viewStatus;

  @NonNull
  public final XRefreshLayout xRefresh;

  /**
   * Lookups search rootView and every descendant, so views nested inside the refresh layout or the
   * rows are found too. No result is checked here.
   */
  private FragmentAccountBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.ivAvatar = rootView.findViewById(R.id.iv_avatar);
    this.rlAboutUs = rootView.findViewById(R.id.rl_about_us);
    this.rlInformation = rootView.findViewById(R.id.rl_information);
    this.rlMoney = rootView.findViewById(R.id.rl_money);
    this.rlOrder = rootView.findViewById(R.id.rl_order);
    this.rlSignOut = rootView.findViewById(R.id.rl_sign_out);
    this.tvAuthentication = rootView.findViewById(R.id.tv_authentication);
    this.tvIntegral = rootView.findViewById(R.id.tv_integral);
    this.tvRecharge = rootView.findViewById(R.id.tv_recharge);
    this.tvUserMobile = rootView.findViewById(R.id.tv_user_mobile);
    this.tvUserName = rootView.findViewById(R.id.tv_user_name);
    this.tvUserState = rootView.findViewById(R.id.tv_user_state);
    this.tvVersionName = rootView.findViewById(R.id.tv_version_name);
    // viewStatus is typed as plain View, so only View members such as visibility or layout params
    // are available on it without a cast.
    this.viewStatus = rootView.findViewById(R.id.view_status);
    this.xRefresh = rootView.findViewById(R.id.x_refresh);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view the fragment's root for bind. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    return new FragmentAccountBinding((LinearLayout) rootView);
  }
}
