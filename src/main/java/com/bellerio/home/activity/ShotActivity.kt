/*
 * Runs a camera screen that takes a photo, shows it for review and hands it on to an
 * evidence-submission page. A button tap checks the user's status and points, then asks the shared
 * CameraInterface for a picture. The picture callback rotates the photo by the last device
 * orientation, saves it over the same file and switches to review mode. Review mode starts a
 * 10-second countdown that opens the submission page on its own unless Save is tapped first. The
 * address comes from the location presenter and is attached to the submission.
 */
package com.bellerio.home.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.OrientationEventListener
import android.view.View
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocation
import com.bellerio.common.base.BaseActivity
import com.bellerio.common.base.page.PageParams
import com.bellerio.common.model.ExtrasDBModel
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.home.R
import com.bellerio.home.databinding.ActivityShotBinding
import com.bellerio.map.utils.LocationFactory
import com.bellerio.media.utils.MediaFileUtil
import com.bellerio.media.widget.camera.CameraPreview
import com.bellerio.common.config.AppConfig
import com.bellerio.app.util.file.FileUtils
import app.core.common.widget.dialog.LoadingDialog
import home.presenter.LocationPresenter
import home.presenter.contract.LocationContract
import app.core.media.camera.api.CameraInterface
import java.io.File
import java.text.DecimalFormat

@Route(path = "/home/ShotActivity")
@SuppressLint("SetTextI18n", "ClickableViewAccessibility")
class ShotActivity : BaseActivity<ActivityShotBinding>(), View.OnClickListener, LocationContract.LocationView {

    /**
     * Added to the preview frame in initView and added again after each camera switch.
     */
    private var cameraPreview: CameraPreview? = null
    private var filePath = ""
    /**
     * Latest orientation in degrees from the orientation listener, used to rotate the saved photo.
     */
    private var cameraOrientation = 0
    private var orientationListener: OrientationEventListener? = null
    private var shootingTime: Long = 0
    /**
     * Stays empty if no location arrives before submission, and the submission then carries an
     * empty address.
     */
    private var address = ""

    private val presenter by lazy { createPresenter(LocationPresenter::class.java) }
    private val shotDialog by lazy { LoadingDialog(this).setMessage("正在生成图片，请稍后......") }
    /**
     * Ticks once a second for 10 seconds and shows the whole seconds left, so 6,999 ms shows 6.
     * When it ends it submits the photo without any tap.
     */
    private val countDownTimer by lazy {
        object : CountDownTimer(10 * 1000, 1000) {
            override fun onFinish() {
                openEvidenceSubmit()
            }

            override fun onTick(millisUntilFinished: Long) {
                binding.tvTime.text = "请尽快上链保全\n倒计时${millisUntilFinished / 1000}秒"
            }
        }
    }

    /**
     * Passing true brings back the live preview and the shutter bar and stops the countdown.
     * Passing false shows the captured image with Save and Cancel, resets the label and restarts
     * the countdown.
     */
    private fun switchSubmitMode(isSubmit: Boolean) {
        if (isSubmit) {
            hideViews(binding.ivShowImg, binding.llSave)
            showViews(binding.flCameraPreview, binding.rlTake)
            countDownTimer.cancel()
        } else {
            hideViews(binding.flCameraPreview, binding.rlTake)
            showViews(binding.ivShowImg, binding.llSave)
            binding.tvTime.text = "请尽快上链保全\n倒计时10秒"
            countDownTimer.start()
        }
    }

    private fun openEvidenceSubmit() {
        // Returns to camera mode first, which cancels the countdown so it can't open the
        // submission page a second time.
        switchSubmitMode(true)

        // Both the shooting time and the file path are passed twice.
        val bundleBean = ExtrasDBModel(filePath, 60, shootingTime, shootingTime, filePath, address, "1", "")
        navigate("/evidence/EvidenceSubmitActivity", PageParams()
                .append("bundleBean", bundleBean)
                .append("supplement", false)
                .append("requestCode", 10000)
        )
    }

    override fun initView() {
        super.initView()
        statusBar().init()

        // Pushes the title bar below the status bar by the stored status-bar height.
        val params = binding.rlTitle.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = AppConfig.statusBarHeight
        binding.rlTitle.layoutParams = params

        cameraPreview = CameraPreview(this)
        binding.flCameraPreview.addView(cameraPreview)
    }

    /**
     * Shows the dialog whatever flag is passed.
     */
    override fun showLoading(flag: Boolean) {
        shotDialog.show()
    }

    override fun onLocation(model: AMapLocation) {
        address = "${model.address}（纬度：${model.latitude}，经度：${model.longitude}）"
    }

    override fun hideLoading() {
        shotDialog.dismiss()
    }

    override fun initData() {
        super.initData()
        presenter.requestLocation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Closes the screen only when the returned result code is 10000.
        when (resultCode) {
            10000 -> finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_main_left -> finish()
            R.id.tv_cancel -> {
                // Cancel deletes the photo file before going back to the preview.
                FileUtils.deleteFile(filePath)
                switchSubmitMode(true)
            }
            R.id.tv_save -> {
                openEvidenceSubmit()
            }
            R.id.btn_take -> {
                // Any status other than "3" blocks the shot and shows a toast.
                if (AccountHelper.getUserStatus() != "3") {
                    showToast("用户未实名认证，不允许其他操作")
                    return
                }
                // Missing points count as "0". Otherwise the value is rounded to two decimals, so
                // "0.004" becomes "0" and is refused, while "12.5" passes.
                val points = if (TextUtils.isEmpty(AccountHelper.getPoints())) "0" else DecimalFormat("0.##").format(AccountHelper.getPoints().toDouble())
                if (points == "0") {
                    showToast("用户积分不足")
                    return
                }
                showLoading()
                // Shutter and switch stay disabled until the picture callback succeeds or fails.
                binding.btnTake.isEnabled = false
                binding.ivSwitch.isEnabled = false
                CameraInterface.getInstance().takePicture()
            }
            R.id.iv_switch -> {
                preventRepeatClick(1000, binding.ivSwitch)
                CameraInterface.getInstance().switchCamera()
                // The same preview view is detached and attached again to the frame after the
                // camera switches.
                binding.flCameraPreview.removeAllViews()
                binding.flCameraPreview.addView(cameraPreview)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps the countdown from opening the submission page after the screen is
        // gone.
        countDownTimer.cancel()
        LocationFactory.getInstance().stop()
        CameraInterface.getInstance().release()
    }

    override fun onPause() {
        super.onPause()
        // The listener is created in initListener, so before that this call does nothing.
        orientationListener?.disable()
    }

    override fun onResume() {
        super.onResume()
        orientationListener?.enable()
    }

    override fun initListener() {
        super.initListener()
        setOnClickListeners(this, binding.tvCancel, binding.tvSave, binding.btnTake, binding.ivSwitch, binding.llMainLeft)
        CameraInterface.getInstance().setPictureCallback(object : CameraInterface.PictureCallback {

            override fun onPictureTaken(file: File?) {
                if (file != null) {
                    try {
                        filePath = file.path
                        // The time is taken when the file arrives, not when the shutter was
                        // tapped.
                        shootingTime = System.currentTimeMillis()
                        val options = BitmapFactory.Options()
                        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha.
                        options.inPreferredConfig = Bitmap.Config.RGB_565
                        val photoBitmap = BitmapFactory.decodeFile(filePath, options)
                        // Rotation uses the active camera id and the last reported orientation.
                        val bitmap = MediaFileUtil.rotateBitmap(photoBitmap, CameraInterface.getInstance().cameraId, cameraOrientation)
                        // Overwrites the original file with the rotated bitmap at quality 100.
                        MediaFileUtil.saveBitmapToSd(bitmap, filePath, 100)
                        binding.ivShowImg.setImageBitmap(bitmap)
                        switchSubmitMode(false)
                    } catch (exception: Exception) {
                        // A photo that can't be decoded, rotated or saved is not offered for
                        // submission: the failure path returns to camera mode.
                        onPictureFailed(null)
                    } finally {
                        hideLoading()

                        // Runs even when decoding or saving throws, so the buttons come back.
                        binding.btnTake.isEnabled = true
                        binding.ivSwitch.isEnabled = true
                    }
                } else {
                    onPictureFailed(null)
                }
            }

            override fun onPictureFailed(bytes: ByteArray?) {
                hideLoading()

                showToast("操作失败,请重试")
                binding.btnTake.isEnabled = true
                binding.ivSwitch.isEnabled = true

                // Failure returns to the live preview and stops any running countdown.
                switchSubmitMode(true)
            }
        })

        // Keeps only the latest reported angle for the next picture.
        orientationListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                cameraOrientation = orientation
            }
        }

        // Focus the camera on the touched point
        cameraPreview?.setOnTouchListener { view, event ->
            CameraInterface.getInstance().focusAt(event.x.toInt(), event.y.toInt(), binding.flCameraPreview)
            // Returning false leaves the touch event unconsumed.
            false
        }
    }

}
