/*
 * Records an audio capture from the microphone, metered by the server, and hands the finished file
 * to the submit page. A tap while idle asks TimerPresenter for the start check, and showCountdown
 * starts the MediaRecorder only if the screen is still idle. A one-second ticker then counts
 * seconds, reports them every five and stops at an hour. Stopping moves to the save state, where a
 * ten-second countdown submits unless the user saves or cancels first. Every callback checks
 * uiState, so late server replies cannot start or stop a recording in the wrong state.
 */
package com.bellerio.home.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaRecorder
import android.os.CountDownTimer
import android.view.View
import app.module.base.util.TimeUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocation
import com.bellerio.app.util.file.FileUtils
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.common.base.page.PageParams
import com.bellerio.common.config.AppConfig
import com.bellerio.common.model.ExtrasDBModel
import com.bellerio.home.R
import com.bellerio.home.databinding.ActivityRecordBinding
import com.bellerio.map.utils.LocationFactory
import com.forensics.home.presenter.contract.TimerContract
import home.presenter.TimerPresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Audio evidence. uiState 0 is idle, 1 recording, 2 finished and waiting for upload. A tap first
 * reports "0" seconds (the start check); recording starts when the points last, then every 5 s the
 * seconds recorded are reported, and 1000 (points ran out) stops it.
 */
@Route(path = "/home/RecordActivity")
@SuppressLint("SetTextI18n")
class RecordActivity : BaseTitleActivity<ActivityRecordBinding>(), View.OnClickListener, TimerContract.View {

    private val presenter by lazy { createPresenter(TimerPresenter::class.java) }
    /**
     * This is non-null only between startRecord and releaseRecorder, so a second release does
     * nothing.
     */
    private var recorder: MediaRecorder? = null
    private var disposable: Disposable? = null
    private var uiState = 0
    /**
     * Seconds recorded, counted by the ticker rather than read from the clock; the value is passed
     * on to the submit page.
     */
    private var timerCount = 0L
    private var startTime = 0L
    private var endTime = 0L
    private var filePath = ""
    /**
     * Filled by showLocation whenever a location arrives; a later fix overwrites it, even during
     * recording.
     */
    private var address = ""

    private val countDownTimer by lazy {
        // If neither save nor cancel is pressed within 10 s, the recording is submitted.
        object : CountDownTimer(10 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvCount.text = "请尽快上链保全\n倒计时${millisUntilFinished / 1000}秒"
            }

            override fun onFinish() {
                submitEvidence()
            }
        }
    }

    override fun initTitle() {
        titleBuilder.setTitle("录音取证")
    }

    override fun initData() {
        presenter.requestLocation()
    }

    override fun initListener() {
        setOnClickListeners(this, binding.ivRecord, binding.tvCancel, binding.tvSave)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Loading stays up until the presenter answers through showCountdown or setState. In
            // state 2 this button does nothing.
            R.id.iv_record -> if (uiState == 0) {
                showLoading()
                presenter.startTimer(true, "0")
            } else if (uiState == 1) {
                stopRecord()
            }
            // Deletes the recorded file and returns to idle. updateUi(0) also cancels the save
            // countdown, so it cannot submit the deleted file.
            R.id.tv_cancel -> {
                FileUtils.deleteFile(filePath)
                updateUi(0)
            }
            R.id.tv_save -> submitEvidence()
        }
    }

    override fun showCountdown() {
        hideLoading()
        // The uiState check matters because the five-second reports may answer here too; only an
        // idle screen starts a new recording.
        if (uiState == 0) startRecord()
    }

    override fun setState(code: Int) {
        hideLoading()
        // Any other code just clears loading, and so does 1000 while idle, so a refused start
        // check leaves the screen idle. A 1000 during recording stops it and moves to the save
        // state.
        if (code == 1000 && uiState == 1) stopRecord()
    }

    override fun showLocation(model: AMapLocation) {
        // Kept as the address followed by latitude and longitude in full-width brackets.
        address = "${model.address}（纬度：${model.latitude}，经度：${model.longitude}）"
    }

    private fun startRecord() {
        // The file is named by the current epoch milliseconds in the audio folder under
        // AppConfig.ROOT_PATH, so each recording gets its own .m4a file.
        filePath = File(FileUtils.getDirectory(AppConfig.ROOT_PATH + "audio"), "${System.currentTimeMillis()}.m4a").path
        recorder = MediaRecorder().apply {
            // MediaRecorder needs this order: source, then output format, then encoder and file,
            // and prepare before start. A failure here throws out of startRecord.
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(filePath)
            prepare()
            start()
        }
        startTime = System.currentTimeMillis()
        timerCount = 0
        updateUi(1)
        // Ticks once a second on the main thread, starting one second in, so timerCount reads 1 at
        // the first tick.
        disposable = Flowable.interval(1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                timerCount++
                binding.tvTime.text = TimeUtils.formatDuration(timerCount)
                // 3600 s is the longest single recording.
                if (timerCount >= 3600) {
                    stopRecord()
                } else if (timerCount % 5 == 0L) {
                    presenter.startTimer(false, timerCount.toString())
                }
            }
    }

    private fun stopRecord() {
        // endTime is taken first, and the ticker is disposed before the recorder is released, so
        // no tick runs against a released recorder.
        endTime = System.currentTimeMillis()
        disposable?.dispose()
        releaseRecorder()
        updateUi(2)
    }

    private fun releaseRecorder() {
        recorder?.apply {
            stop()
            release()
        }
        recorder = null
    }

    private fun updateUi(state: Int) {
        uiState = state
        when (state) {
            0 -> {
                // Cancelling here keeps a running countdown from submitting after the screen has
                // gone back to idle.
                countDownTimer.cancel()
                binding.tvTime.text = "00:00"
                binding.tvRecordStatus.text = ""
                hideViews(binding.llSave)
                showViews(binding.llRecord)
                binding.ivRecord.setImageResource(R.drawable.ic_screen_white)
            }
            1 -> {
                binding.tvRecordStatus.text = "正在录音"
                binding.ivRecord.setImageResource(R.drawable.ic_screen_red)
            }
            else -> {
                hideViews(binding.llRecord)
                showViews(binding.llSave)
                binding.tvCount.text = "请尽快上链保全\n倒计时10秒"
                countDownTimer.start()
            }
        }
    }

    private fun submitEvidence() {
        // Resetting to idle first cancels the countdown, so a save tap and the countdown's
        // onFinish cannot both submit. updateUi does not clear filePath, timerCount or the times,
        // so they are still read below.
        updateUi(0)
        // The "2" passed here is the index of 录音取证 in EvidenceExtrasListPresenter.TYPES.
        // requestCode 10000 pairs with onActivityResult below.
        navigate(
            "/evidence/EvidenceSubmitActivity", PageParams()
                .append("bundleBean", ExtrasDBModel(filePath, timerCount, startTime, endTime, filePath, address, "2", ""))
                .append("supplement", false)
                .append("requestCode", 10000)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The submit screen answers 10000 once the evidence is kept.
        if (resultCode == 10000) finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
        disposable?.dispose()
        // Only a recording still running is released and deleted; a finished file waiting in state
        // 2 is left on disk.
        if (uiState == 1) {
            releaseRecorder()
            FileUtils.deleteFile(filePath)
        }
        LocationFactory.getInstance().stop()
    }
}
