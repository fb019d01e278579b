package com.bellerio.account.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.account.databinding.ActivityPersonBinding
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.common.imageloader.ImageLoader
import com.bellerio.common.utils.helper.AccountHelper

@Route(path = "/account/PersonActivity")
class PersonActivity : BaseTitleActivity<ActivityPersonBinding>() {

    override fun initView() {
        super.initView()

        titleBuilder.setTitle("我的信息").showBackButton()

        // May be null, and each text view then shows empty.
        val model = AccountHelper.getUserInfoModel()

        binding.tvName.text = model?.userName
        binding.tvSex.text = model?.authorSex
        binding.tvIdCard.text = model?.contactIdcard
        binding.tvAddress.text = model?.address
        // Image paths are relative to the server root, so the API path is stripped from the base URL
        ImageLoader.getInstance().loadImage(binding.ivIdCardFront, "https://api.pcweb.example/app/v1/".replace("app/v1/", "") + model?.authorFront)
        ImageLoader.getInstance().loadImage(binding.ivIdCardReverse, "https://api.pcweb.example/app/v1/".replace("app/v1/", "") + model?.authorBack)
        ImageLoader.getInstance().loadImage(binding.ivIdCard, "https://api.pcweb.example/app/v1/".replace("app/v1/", "") + model?.authorHand)
    }
}
