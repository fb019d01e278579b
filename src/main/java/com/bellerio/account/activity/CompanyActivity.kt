/*
 * Displays the logged-in user's company, contact, bank and authorizer details, read once from
 * AccountHelper in initView, and loads the authorizer's ID card front and back images. The
 * relative image paths for the business license, legal person document and attorney file are kept
 * in fields. Tapping the matching text opens the viewer route for that document, passing the path
 * together with pageType "1". Click handling depends on initView having filled those fields first.
 */
package com.bellerio.account.activity

import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.account.R
import com.bellerio.account.databinding.ActivityCompanyBinding
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.common.base.page.PageParams
import com.bellerio.common.http.factory.RetrofitFactory
import com.bellerio.common.imageloader.ImageLoader
import com.bellerio.common.utils.helper.AccountHelper

@Route(path = "/account/CompanyActivity")
class CompanyActivity : BaseTitleActivity<ActivityCompanyBinding>(), View.OnClickListener {

    /**
     * Relative image paths; they fall back to an empty string when the user info or the field is
     * null, so the TextUtils.isEmpty checks below see empty instead of null.
     */
    private var businessUrl = ""
    private var attorneyUrl = ""
    private var legalUrl = ""

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("我的信息").showBackButton()
        val userInfoModel = AccountHelper.getUserInfoModel()
        binding.tvCompanyName.text = userInfoModel?.company
        binding.tvCreditCode.text = userInfoModel?.taxNumber
        binding.tvCompanyAddress.text = userInfoModel?.address
        binding.tvLegalPerson.text = userInfoModel?.legalName
        binding.tvCallName.text = userInfoModel?.contactName
        binding.tvCallIdCard.text = userInfoModel?.contactIdcard
        binding.tvBank.text = userInfoModel?.accountName
        binding.tvBankName.text = userInfoModel?.accountBank
        binding.tvBankAccount.text = userInfoModel?.accountNo

        businessUrl = userInfoModel?.license ?: ""

        binding.tvName.text = userInfoModel?.authorName
        binding.tvSex.text = userInfoModel?.authorSex
        binding.tvDate.text = userInfoModel?.authorBrith
        binding.tvMobile.text = userInfoModel?.authorPhone
        binding.tvIdCard.text = userInfoModel?.authorIdcard
        attorneyUrl = userInfoModel?.file ?: ""
        legalUrl = userInfoModel?.legalPerson ?: ""
        // With no legal person document, the label shows placeholder text and onClick skips
        // navigation for it.
        if (TextUtils.isEmpty(legalUrl)) {
            binding.tvLegalLicense.text = "暂无"
        }

        // The ID card images use the same base-URL trimming as the license viewer: "app/v1/" is
        // removed from the base URL before the relative path is appended.
        ImageLoader.instance.load(binding.ivIdCardFront, RetrofitFactory.baseUrl.replace("app/v1/", "") + userInfoModel?.authorFront)
        ImageLoader.instance.load(binding.ivIdCardReverse, RetrofitFactory.baseUrl.replace("app/v1/", "") + userInfoModel?.authorBack)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // pageType "1" opens the viewer read-only, where the submit row is hidden and taps are
            // ignored. The business license route is opened even when businessUrl is empty.
            R.id.tv_business_license -> navigate(
                "/account/BusinessLicenseActivity",
                PageParams()
                    .append("imagePath", businessUrl)
                    .append("pageType", "1")
            )

            R.id.tv_legal_license -> {
                if (!TextUtils.isEmpty(legalUrl)) {
                    navigate(
                        "/account/LegalLicenseActivity",
                        PageParams().append("imagePath", legalUrl).append("pageType", "1")
                    )
                }
            }

            // Unlike the legal license entry, the attorney route opens whether or not attorneyUrl
            // is empty.
            R.id.tv_attorney -> {
                navigate(
                    "/account/AttorneyActivity",
                    PageParams().append("imagePath", attorneyUrl).append("pageType", "1")
                )
            }

        }
    }

    override fun initListener() {
        super.initListener()
        // Only these three text views react to clicks; the ID card images have no listener.
        setOnClickListeners(this, binding.tvBusinessLicense, binding.tvLegalLicense, binding.tvAttorney)
    }


}
