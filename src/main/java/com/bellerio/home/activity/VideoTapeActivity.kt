/*
 * Records a video capture with the camera, metered by the server, plays it back and hands it to
 * the submit page. The CameraPreview built in initView supplies the preview surface. Recording
 * unlocks the shared camera to the MediaRecorder, and releaseRecorder locks it back. A tap while
 * idle asks VideoRecordPresenter for the start check, and onFinish starts recording only if the
 * screen is still idle. A one-second ticker reports every five seconds and stops at an hour. The
 * finished file then plays in pvVideo while a ten-second countdown submits it unless it is saved
 * or cancelled first.
 */
package com.bellerio.home.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaRecorder
import android.os.CountDownTimer
import android.view.View
import app.core.media.camera.api.CameraInterface
import app.module.base.util.TimeUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocation
import com.bellerio.app.util.file.FileUtils
import com.bellerio.common.base.BaseActivity
import com.bellerio.common.base.page.PageParams
import com.bellerio.common.config.AppConfig
import com.bellerio.common.model.ExtrasDBModel
import com.bellerio.home.R
import com.bellerio.home.databinding.ActivityVideoTapeBinding
import com.bellerio.map.utils.LocationFactory
import com.bellerio.media.widget.camera.CameraPreview
import home.presenter.VideoRecordPresenter
import home.presenter.contract.VideoRecordContract
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Video evidence. uiState 0 is the camera preview, 1 recording, 2 playing back the recording while
 * waiting for upload. A tap first reports "0" seconds (the start check); recording starts when the
 * points last, then every 5 s the seconds recorded are reported, and 1000 (points ran out) stops it.
 */
@Route(path = "/home/VideoTapeActivity")
@SuppressLint("SetTextI18n")
class VideoTapeActivity : BaseActivity<ActivityVideoTapeBinding>(), View.OnClickListener,
    VideoRecordContract.VideoRecordView {

    private val presenter by lazy { createPresenter(VideoRecordPresenter::class.java) }
    /**
     * The same view is kept for the whole screen and re-added after a camera switch.
     */
    private var cameraPreview: CameraPreview? = null
    /**
     * This is non-null only while recording, so releasing twice, as cancel does after stopRecord,
     * stops the recorder and relocks the camera only once.
     */
    private var recorder: MediaRecorder? = null
    private var disposable: Disposable? = null
    private var uiState = 0
    private var timerCount = 0L
    private var startTime = 0L
    private var endTime = 0L
    private var filePath = ""
    private var address = ""

    private val countDownTimer by lazy {
        // If neither save nor cancel is pressed within 10 s, the video is submitted.
        object : CountDownTimer(10 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvCount.text = "请尽快上链保全\n倒计时${millisUntilFinished / 1000}秒"
            }

            override fun onFinish() {
                submitEvidence()
            }
        }
    }

    override fun initView() {
        statusBar().init()
        cameraPreview = CameraPreview(this)
        binding.flCameraPreview.addView(cameraPreview)
    }

    override fun initData() {
        presenter.requestLocation()
    }

    override fun initListener() {
        setOnClickListeners(
            this, binding.btnTake, binding.ivSwitch, binding.llMainLeft, binding.tvCancel,
            binding.tvCancelVideo, binding.tvSave
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_main_left -> finish()
            // Loading stays up until onFinish or onError. In state 2 this button does nothing.
            R.id.btn_take -> if (uiState == 0) {
                showLoading()
                presenter.subscribeTimer(true, "0")
            } else if (uiState == 1) {
                stopRecord()
            }
            // Switching only happens while idle; state 1 also hides the button.
            R.id.iv_switch -> if (uiState == 0) {
                preventRepeatClick(1000, binding.ivSwitch)
                CameraInterface.getInstance().switchCamera()
                // Removing and re-adding the SurfaceView destroys and recreates its surface, so
                // the preview gets a new surface for the switched camera.
                binding.flCameraPreview.removeAllViews()
                binding.flCameraPreview.addView(cameraPreview)
            }
            // Cancelling drops the recording, running or finished, and goes back to the preview.
            R.id.tv_cancel, R.id.tv_cancel_video -> {
                // In state 1 the recording is cut without setting endTime. In state 2 the recorder
                // is already gone, and only the file is deleted.
                disposable?.dispose()
                releaseRecorder()
                FileUtils.deleteFile(filePath)
                updateUi(0)
            }
            R.id.tv_save -> submitEvidence()
        }
    }

    override fun onFinish() {
        hideLoading()
        // The uiState check keeps the five-second reports from starting a second recording.
        if (uiState == 0) startRecord()
    }

    override fun onError(code: Int) {
        hideLoading()
        // Only 1000 during recording stops it. Other codes, or 1000 before the start, leave the
        // screen as it is once loading hides.
        if (code == 1000 && uiState == 1) stopRecord()
    }

    override fun onLocation(model: AMapLocation) {
        address = "${model.address}（纬度：${model.latitude}，经度：${model.longitude}）"
    }

    private fun startRecord() {
        // Without an open camera, a toast is shown and the screen stays idle; onFinish has already
        // hidden loading.
        val camera = CameraInterface.getInstance().camera ?: return showToast("相机不可用")
        filePath = File(FileUtils.getDirectory(AppConfig.ROOT_PATH + "video"), "${System.currentTimeMillis()}.mp4").path
        // The camera must be unlocked before MediaRecorder.setCamera can use it; releaseRecorder
        // locks it again.
        camera.unlock()
        recorder = MediaRecorder().apply {
            // The setter order follows MediaRecorder's states: camera and sources, then format,
            // then encoders, size, bitrate, preview and file, and prepare before start.
            setCamera(camera)
            setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
            setVideoSource(MediaRecorder.VideoSource.CAMERA)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            // The size is fixed at 1280x720, with 3 * 1024 * 1024 = 3,145,728 bits per second,
            // whichever camera is in use.
            setVideoSize(1280, 720)
            setVideoEncodingBitRate(3 * 1024 * 1024)
            setPreviewDisplay(cameraPreview?.holder?.surface)
            setOutputFile(filePath)
            prepare()
            start()
        }
        startTime = System.currentTimeMillis()
        timerCount = 0
        updateUi(1)
        // Same ticker as audio: the first tick comes at one second, reports go out at 5, 10 and
        // 15, and recording stops at 3600.
        disposable = Flowable.interval(1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                timerCount++
                binding.tvTime.text = TimeUtils.formatDuration(timerCount)
                // 3600 s is the longest single recording.
                if (timerCount >= 3600) {
                    stopRecord()
                } else if (timerCount % 5 == 0L) {
                    presenter.subscribeTimer(false, timerCount.toString())
                }
            }
    }

    private fun stopRecord() {
        endTime = System.currentTimeMillis()
        disposable?.dispose()
        releaseRecorder()
        updateUi(2)
    }

    private fun releaseRecorder() {
        recorder?.apply {
            stop()
            release()
            // Locking gives the camera back to the app once the recorder has let it go.
            CameraInterface.getInstance().camera?.lock()
        }
        recorder = null
    }

    private fun updateUi(state: Int) {
        uiState = state
        when (state) {
            0 -> {
                countDownTimer.cancel()
                // Releasing the player stops any playback of the file before it is deleted or
                // replaced.
                binding.pvVideo.release()
                binding.tvTime.text = "00:00"
                hideViews(binding.pvVideo, binding.llSave)
                showViews(binding.flCameraPreview, binding.rlTake, binding.ivSwitch)
            }
            // Recording hides the switch, so the camera cannot change mid-recording.
            1 -> hideViews(binding.ivSwitch)
            else -> {
                hideViews(binding.flCameraPreview, binding.rlTake)
                showViews(binding.pvVideo, binding.llSave)
                // Plays back the file just written while the countdown runs.
                binding.pvVideo.setUp(filePath, false, "")
                binding.pvVideo.startPlayLogic()
                binding.tvCount.text = "请尽快上链保全\n倒计时10秒"
                countDownTimer.start()
            }
        }
    }

    private fun submitEvidence() {
        // The model is built before updateUi(0), which cancels the countdown so onFinish and a
        // save tap cannot both submit. The "3" is the index of 录像取证 in
        // EvidenceExtrasListPresenter.TYPES.
        val bundleBean = ExtrasDBModel(filePath, timerCount, startTime, endTime, filePath, address, "3", "")
        updateUi(0)
        navigate(
            "/evidence/EvidenceSubmitActivity", PageParams()
                .append("bundleBean", bundleBean)
                .append("supplement", false)
                .append("requestCode", 10000)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The submit screen answers 10000 once the evidence is kept.
        if (resultCode == 10000) finish()
    }

    override fun onPause() {
        // The player follows the activity lifecycle, so playback pauses and resumes with the
        // screen.
        binding.pvVideo.onVideoPause()
        super.onPause()
    }

    override fun onResume() {
        binding.pvVideo.onVideoResume()
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
        disposable?.dispose()
        // Only a running recording is deleted; a finished file in state 2 stays on disk.
        if (uiState == 1) {
            releaseRecorder()
            FileUtils.deleteFile(filePath)
        }
        binding.pvVideo.release()
        LocationFactory.getInstance().stop()
        // The camera is released last, after the recorder that may have held it.
        CameraInterface.getInstance().release()
    }
}
