/*
 * Shows a business license image and, on the editable page, lets the user pick a photo and upload
 * it through the presenter. initView reads imagePath and pageType from the launching intent and
 * sets which views are shown. A click opens PhotoPicker, the chosen path goes to
 * presenter.uploadImage, and onImageUploaded stores the returned server path and reloads the
 * image. Leaving through the title back button or the back key hands the current path back as the
 * activity result.
 */
package com.bellerio.account.activity

import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.account.R
import com.bellerio.account.databinding.ActivityBusinessLicenseBinding
import com.bellerio.account.presenter.BusinessLicensePresenter
import app.account.contract.ImageContract
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.common.http.factory.RetrofitFactory
import com.bellerio.common.imageloader.ImageLoader
import com.bellerio.common.model.ImageInfoModel
import com.bellerio.common.widget.photo.OnPhotoSelectListener
import com.bellerio.common.widget.photo.picker.PhotoPicker

@Route(path = "/account/BusinessLicenseActivity")
class BusinessLicenseActivity : BaseTitleActivity<ActivityBusinessLicenseBinding>(),
        View.OnClickListener,
        ImageContract.View {

    private val presenter by lazy {
        createPresenter(BusinessLicensePresenter::class.java)
    }

    /**
     * "1" means view-only and "0" allows picking and uploading; any other value, including a
     * missing extra, shows the tips and submit row but registers no click listeners.
     */
    private val pageType by lazy { intent.getStringExtra("pageType") }

    /**
     * Starts as the caller's path and is replaced by the server path after an upload;
     * finishWithImagePath returns it to the caller.
     */
    private var imagePath: String? = null

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("营业执照").setLeftClickListener {
            finishWithImagePath()
        }
        imagePath = this.intent.getStringExtra("imagePath")
        if (!TextUtils.isEmpty(imagePath)) {
            // The image URL is RetrofitFactory.baseUrl with its "app/v1/" segment removed,
            // followed by the relative path.
            ImageLoader.instance.load(binding.ivBusinessLicense, RetrofitFactory.baseUrl.replace("app/v1/", "") + imagePath)
        }
        if ("1" == pageType) {
            binding.tvTips.visibility = View.GONE
            binding.llSubmit.visibility = View.GONE
        } else {
            binding.tvTips.visibility = View.VISIBLE
            binding.llSubmit.visibility = View.VISIBLE
            // An image already present hides the submit row even on an editable page, though
            // tapping the image still starts a new upload when pageType is "0".
            if (!TextUtils.isEmpty(imagePath)) {
                binding.llSubmit.visibility = View.GONE
            }
        }
    }

    private fun finishWithImagePath() {
        if (!TextUtils.isEmpty(imagePath)) {
            // The result is only set for a non-empty path, so a caller that passed nothing and
            // uploaded nothing gets no result data.
            setResult(10003, Intent().putExtra("imagePath", imagePath))
        }
        finish()
    }

    override fun onImageUploaded(model: ImageInfoModel?) {
        showToast("图片上传成功")
        imagePath = model?.path!!
        // Hiding submit after upload matches the state initView sets up when an image already
        // exists.
        binding.llSubmit.visibility = View.GONE
        ImageLoader.instance.load(binding.ivBusinessLicense, RetrofitFactory.baseUrl.replace("app/v1/", "") + model.path)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.ll_submit || v?.id == R.id.iv_business_license) {
            // only the editable page lets the user pick and upload a photo
            if ("0" == pageType) {
                PhotoPicker.with(this)
                        .setOnSelectListener(object : OnPhotoSelectListener {
                            override fun onSelected(path: String?) {
                                if (path != null) {
                                    presenter.uploadImage(path)
                                }
                            }
                        })
                        .show(true, false)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Routing the back key through finishWithImagePath sets the result before the activity
            // finishes.
            finishWithImagePath()
        }
        return false
    }

    override fun initListener() {
        super.initListener()
        // Listeners are attached only for "0", so taps on the view-only page do nothing.
        if ("0" == pageType) {
            setOnClickListeners(this, binding.llSubmit, binding.ivBusinessLicense)
        }
    }


}
