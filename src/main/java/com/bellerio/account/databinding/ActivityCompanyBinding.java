/*
 * Holds direct references to the views of activity_company, whose root is a NestedScrollView. Both
 * inflate overloads end in bind, which casts the given root and passes it to the private
 * constructor. The constructor then resolves every field with one findViewById under that root.
 * Two image views and seventeen text views are exposed as final public fields, so callers fill
 * them in without further lookups.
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
 * Binds activity_company: the company's stored information.
 */
public final class ActivityCompanyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivIdCardFront;

  @NonNull
  public final ImageView ivIdCardReverse;

  @NonNull
  public final TextView tvAttorney;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvBankAccount;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBusinessLicense;

  @NonNull
  public final TextView tvCallIdCard;

  @NonNull
  public final TextView tvCallName;

  @NonNull
  public final TextView tvCompanyAddress;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCreditCode;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvLegalLicense;

  @NonNull
  public final TextView tvLegalPerson;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSex;

  /**
   * Runs each lookup once, here, searching rootView and its descendants by id. No field is looked
   * up again later, so the layout is expected to contain every id listed.
   */
  private ActivityCompanyBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
    this.ivIdCardFront = rootView.findViewById(R.id.iv_id_card_front);
    this.ivIdCardReverse = rootView.findViewById(R.id.iv_id_card_reverse);
    this.tvAttorney = rootView.findViewById(R.id.tv_attorney);
    this.tvBank = rootView.findViewById(R.id.tv_bank);
    this.tvBankAccount = rootView.findViewById(R.id.tv_bank_account);
    this.tvBankName = rootView.findViewById(R.id.tv_bank_name);
    this.tvBusinessLicense = rootView.findViewById(R.id.tv_business_license);
    this.tvCallIdCard = rootView.findViewById(R.id.tv_call_id_card);
    this.tvCallName = rootView.findViewById(R.id.tv_call_name);
    this.tvCompanyAddress = rootView.findViewById(R.id.tv_company_address);
    this.tvCompanyName = rootView.findViewById(R.id.tv_company_name);
    this.tvCreditCode = rootView.findViewById(R.id.tv_credit_code);
    this.tvDate = rootView.findViewById(R.id.tv_date);
    this.tvIdCard = rootView.findViewById(R.id.tv_id_card);
    this.tvLegalLicense = rootView.findViewById(R.id.tv_legal_license);
    this.tvLegalPerson = rootView.findViewById(R.id.tv_legal_person);
    this.tvMobile = rootView.findViewById(R.id.tv_mobile);
    this.tvName = rootView.findViewById(R.id.tv_name);
    this.tvSex = rootView.findViewById(R.id.tv_sex);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the inflated root itself. parent still
    // supplies layout params, and the addView below attaches the view when asked.
    View root = inflater.inflate(R.layout.activity_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given view is not a NestedScrollView, for example
    // a root taken from a different layout.
    return new ActivityCompanyBinding((NestedScrollView) rootView);
  }
}
