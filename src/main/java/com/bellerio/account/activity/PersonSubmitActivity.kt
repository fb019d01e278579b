package com.bellerio.account.activity

import android.app.AlertDialog
import android.view.View
import app.account.contract.RealNameAuthContract
import app.account.presenter.RealNameAuthPresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.account.databinding.ActivityPersonSubmitBinding
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.common.http.factory.RetrofitFactory
import com.bellerio.common.imageloader.ImageLoader
import com.bellerio.common.model.ImageInfoModel
import com.bellerio.common.widget.photo.OnPhotoSelectListener
import com.bellerio.common.widget.photo.picker.PhotoPicker

/**
 * 个人实名认证: name, sex, ID number, address and three ID photos, each uploaded when picked.
 */
@Route(path = "/account/PersonSubmitActivity")
class PersonSubmitActivity : BaseTitleActivity<ActivityPersonSubmitBinding>(), RealNameAuthContract.View,
    View.OnClickListener {

    private val presenter by lazy { createPresenter(RealNameAuthPresenter::class.java) }

    /** The uploaded photos' paths: front, back, hand-held. */
    private val imageUrls = arrayOfNulls<String>(3)

    private val slots by lazy {
        listOf(binding.rlIdCardFront to binding.ivIdCardFront, binding.rlIdCardReverse to binding.ivIdCardReverse,
            binding.rlIdCard to binding.ivIdCard)
    }

    override fun initTitle() {
        super.initTitle()
        titleBuilder.setTitle("个人认证").showBackButton()
    }

    override fun initListener() {
        super.initListener()
        setOnClickListeners(this, binding.tvSex, binding.btnSubmit, binding.rlIdCardFront, binding.rlIdCardReverse, binding.rlIdCard)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.tvSex -> {
                val sexes = arrayOf("男", "女")
                AlertDialog.Builder(this).setItems(sexes) { _, which -> binding.tvSex.text = sexes[which] }.show()
            }
            binding.btnSubmit -> {
                val name = textOf(binding.etName)
                val sex = binding.tvSex.text.toString()
                val idCard = textOf(binding.etIdCard)
                val address = textOf(binding.etAddress)
                if (anyEmpty(name, sex, idCard, address, *imageUrls)) {
                    showToast("请填写完整的认证信息并上传照片")
                    return
                }
                presenter.submitAuth(name, sex, idCard, address, ArrayList(imageUrls.filterNotNull()))
            }
            else -> {
                val index = slots.indexOfFirst { it.first == v }
                PhotoPicker.with(this).setOnSelectListener(object : OnPhotoSelectListener {
                    override fun onSelected(path: String?) {
                        if (path != null) presenter.uploadImage(index, path)
                    }
                }).show(true, false)
            }
        }
    }

    override fun onImageUploaded(index: Int, model: ImageInfoModel?) {
        imageUrls[index] = model?.path
        ImageLoader.instance.load(slots[index].second, RetrofitFactory.baseUrl.replace("app/v1/", "") + model?.path)
    }

    override fun onSubmitSuccess() {
        finish()
    }
}
