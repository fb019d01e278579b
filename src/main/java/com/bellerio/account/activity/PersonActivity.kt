/*
 * Fills the profile screen once, in initView, from the user info stored by AccountHelper: four
 * text fields and three ID-card images loaded by URL.
 */
package com.bellerio.account.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.account.databinding.ActivityPersonBinding
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.common.http.factory.RetrofitFactory
import com.bellerio.common.imageloader.ImageLoader
import com.bellerio.common.utils.helper.AccountHelper

@Route(path = "/account/PersonActivity")
class PersonActivity : BaseTitleActivity<ActivityPersonBinding>() {

    override fun initView() {
        super.initView()

        titleBuilder.setTitle("我的信息").showBackButton()

        // model can be null; the safe calls then pass null to each text view, which leaves that
        // field empty.
        val model = AccountHelper.getUserInfoModel()

        binding.tvName.text = model?.userName
        binding.tvSex.text = model?.authorSex
        binding.tvIdCard.text = model?.contactIdcard
        binding.tvAddress.text = model?.address
        // Image paths are relative to the server root, so the API path is stripped from the base URL
        ImageLoader.instance.load(binding.ivIdCardFront, RetrofitFactory.baseUrl.replace("app/v1/", "") + model?.authorFront)
        // For a base URL of the form root + "app/v1/" and an authorBack of "x.jpg", the loaded URL
        // is root + "x.jpg"; replace removes every occurrence of the segment, not only the
        // trailing one.
        ImageLoader.instance.load(binding.ivIdCardReverse, RetrofitFactory.baseUrl.replace("app/v1/", "") + model?.authorBack)
        ImageLoader.instance.load(binding.ivIdCard, RetrofitFactory.baseUrl.replace("app/v1/", "") + model?.authorHand)
    }
}
