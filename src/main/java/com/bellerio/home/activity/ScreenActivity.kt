/*
 * Drives a screen-recording flow through three UI states kept in uiState: 0 idle, 1 recording, 2
 * ended. Once the record button passes the account and points checks and two dialogs, a
 * five-second Flowable calls presenter.subscribeTimer again and again. The view callback onFinish
 * then asks for capture permission, and the permission result starts ScreenRecordService, the
 * per-second Timer and the recording UI. Stopping, by button, by the one-hour limit or by error
 * 1000 after capture began, stops the service and shows the ended UI with a ten-second countdown
 * that ends in submitEvidence.
 */
package com.bellerio.home.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocation
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.common.base.page.PageParams
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.model.ExtrasDBModel
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.home.databinding.ActivityScreenBinding
import com.bellerio.home.service.ScreenRecordService
import com.bellerio.map.utils.LocationFactory
import app.module.base.util.TimeUtils
import com.bellerio.common.config.AppConfig
import app.module.common.util.NumberUtils
import com.bellerio.app.util.file.FileUtils
import app.module.common.widget.dialog.DialogHelper
import app.module.common.widget.dialog.listener.DialogCallback
import app.module.home.R
import home.presenter.AudioRecordPresenter
import home.presenter.contract.AudioRecordContract
import app.module.media.player.ScreenRecorder
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

@Route(path = "/home/ScreenActivity")
@SuppressLint("SetTextI18n", "ClickableViewAccessibility")
class ScreenActivity : BaseTitleActivity<ActivityScreenBinding>(), View.OnClickListener,
    AudioRecordContract.AudioRecordView {

    /**
     * Shared preview size. initView sets it to the full screen, and CutoutSafeAreaTask may then
     * shrink it by the cutout safe insets. As companion fields, one value serves all instances.
     */
    companion object {
        var previewWidth = 0
        var previewHeight = 0
    }

    /**
     * Counted up once a second by the Timer task and recomputed from startTime in onResume. It is
     * sent to the presenter as text and stored in the submitted model.
     */
    private var timerCount: Long = 0 //录制秒数
    /**
     * Wall-clock millis, set when capture permission is granted; endTime is set in stopRecord.
     */
    private var startTime = 0L
    private var endTime = 0L
    private var uiState = 0
    /**
     * True from the start confirmation until capture permission returns OK. While it is true, the
     * periodic check shows loading, onFinish requests capture, and error 1000 does not stop
     * recording.
     */
    private var isStart = false

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    private var disposable: Disposable? = null
    /**
     * Cleared by presenter error 1000; once it is false, the next periodic tick hides loading and
     * disposes the Flowable.
     */
    private var isEnough = true

    /**
     * Filled by onLocation and stays empty if no location arrives before submitEvidence.
     */
    private var address = ""
    private val presenter: AudioRecordPresenter by lazy {
        createPresenter(AudioRecordPresenter::class.java)
    }
    /**
     * Set from the RxBus file-create event; the file is deleted on cancel, or on destroy while
     * recording.
     */
    private var filePath: String = ""

    /**
     * 更新UI状态
     */
    private fun updateRecordUi() {
        // Idle resets the time text, hides the preview and save controls and cancels the
        // countdown. Recording only shows the status views, leaving the rest as the idle layout
        // set them. Ended hides the recording controls and starts the ten-second countdown.
        when (uiState) {
            0 -> {//停闲状态UI
                ScreenRecorder.stopPreview()

                binding.tvTime.setText("00:00")
                binding.tvRecordStatus.setText("")
                hideViews(binding.llSave, binding.pvVideo)
                showViews(
                    binding.llRecord,
                    binding.tvRecordStatus,
                    binding.tvTime,
                    binding.vDivider
                )

                binding.ivRecord.setImageResource(R.drawable.ic_screen_white)

                countDownTimer.cancel()
            }
            1 -> {//录制状态UI
                binding.tvRecordStatus.setText("正在录屏")
                showViews(
                    binding.tvRecordStatus,
                    binding.tvTime,
                    binding.vDivider
                )

                binding.ivRecord.setImageResource(R.drawable.ic_screen_red)
            }
            else -> {//结束状态UI
                binding.tvRecordStatus.setText("录屏结束")
                hideViews(
                    binding.llRecord,
                    binding.tvRecordStatus,
                    binding.tvTime,
                    binding.vDivider
                )
                showViews(binding.pvVideo, binding.llSave)

                //切换为结束图标
                binding.ivRecord.setImageResource(R.drawable.ic_screen_white)

                binding.tvCount.setText("请尽快上链保全\n倒计时10秒")

                countDownTimer.start()

            }
        }
    }

    private val countDownTimer by lazy {
        // Ten seconds in one-second ticks. The label shows the remaining millis divided by 1000,
        // so 7400 ms left reads 7. When it runs out before tv_save is pressed, submitEvidence is
        // called automatically.
        object : CountDownTimer(10000, 1000) {
            override fun onTick(l: Long) {
                binding.tvCount.setText("请尽快上链保全\n倒计时" + l / 1000 + "秒")
            }

            override fun onFinish() {
                submitEvidence()
            }

        }
    }

    private fun requestScreenCapture() {
        //屏幕录制权限申请
        val manager: MediaProjectionManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // onActivityResult matches request code 10002 to start the recording service.
        startActivityForResult(manager.createScreenCaptureIntent(), 10002)
    }

    private fun startTimer() {
        // Only the counter is reset. If a Timer already exists, no new one is scheduled, so
        // cancelTimer must run first to get a fresh schedule.
        timerCount = 0
        if (timer == null) {
            timer = Timer()
            timerTask = object : TimerTask() {
                // Runs on the Timer's background thread, so the text update and stopRecord are
                // posted to the UI thread.
                override fun run() {
                    printLog("timerCount: $timerCount")
                    timerCount++
                    runOnUiThread {
                        binding.tvTime.setText(
                            TimeUtils.formatDuration(
                                timerCount
                            )
                        )
                    }
                    // The first tick comes one second after scheduling, so 3600 ticks is one hour
                    // of recording.
                    if (timerCount >= 3600) {
                        runOnUiThread { stopRecord() }
                    }
                }
            }
            timer?.schedule(timerTask, 1000, 1000)
        }
    }

    private fun stopRecord() {
        // endTime is stamped here, and cancelTimer freezes timerCount at the recorded duration for
        // submitEvidence.
        endTime = System.currentTimeMillis()
        cancelTimer()
        //结束屏幕录制
        stopService(
            Intent(
                this@ScreenActivity,
                ScreenRecordService::class.java
            )
        )

        showToast("结束录屏")

        uiState = 2
        updateRecordUi()
    }

    private fun cancelTimer() {
        // Both are set to null so that startTimer, which only schedules when timer is null, can
        // create a new one.
        if (timer != null && timerTask != null) {
            timerTask!!.cancel()
            timer!!.cancel()
            timerTask = null
            timer = null
        }
    }

    override fun onLocation(model: AMapLocation) {
        // Result format: the address, then latitude and longitude inside full-width parentheses.
        address = model.address + "（纬度：" + model.latitude + "，经度：" + model.longitude + "）"
    }

    override fun initView() {
        super.initView()
        titleBuilder
            .setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.black
                )
            )
            .setLeftIcon(R.drawable.ic_cancel)
            .setLeftClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Leaving while not idle asks for confirmation first.
                    if (uiState == 0) {
                        finish()
                    } else {
                        DialogHelper.create(this@ScreenActivity)
                            .setCallback(object : DialogCallback {
                                override fun onConfirm() {
                                    finish()
                                }

                                override fun onCancel() {

                                }
                            })
                            .setContent("提示", "退出后此次取证将不会上传，确认退出？", "确认", "取消")
                            .show()
                    }
                }
            })

        //初始化预览控件
        ScreenRecorder.bindPlayer(this, binding.pvVideo)

        // Full screen by default; on Android 9 and later, the posted task can narrow it to the
        // cutout safe area.
        previewWidth = AppConfig.screenWidth
        previewHeight = AppConfig.screenHeight

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val decorView = window.decorView
            // View.post defers the run until the decor view is attached, so rootWindowInsets can
            // be read there.
            decorView.post(CutoutSafeAreaTask(decorView))
        }
    }

    override fun onError(code: Int) {
        hideLoading()

        // Code -1 resets uiState to idle only in the pre-capture phase. Code 1000 clears isEnough
        // and stops recording only once capture has begun. Any other code resets uiState to idle.
        when (code) {
            -1 -> {
                if (isStart) {
                    uiState = 0
                }
            }
            1000 -> {
                isEnough = false

                if (isStart) {
                    return
                }

                //停止录制
                stopRecord()
            }
            else -> uiState = 0
        }
    }

    override fun onFinish() {
        hideLoading()

        // Only the first check, made before capture starts, asks for permission; later checks run
        // with isStart false and do nothing here.
        if (isStart) {
            requestScreenCapture()
        }
    }

    override fun initData() {
        super.initData()
        // Location is requested at start so that onLocation can fill address before submission.
        presenter.requestLocation()
    }

    /**
     * 屏幕录制
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for the 10002 capture request start or cancel recording.
        if (requestCode == 10002) {
            if (resultCode == Activity.RESULT_OK) {
                // Clearing isStart turns later periodic checks into background calls, with no
                // loading and no new permission requests.
                isStart = false

                //重置上次服务
                stopService(
                    Intent(
                        this@ScreenActivity,
                        ScreenRecordService::class.java
                    )
                )

                //启动录屏服务并传递data
                val serviceIntent = Intent(this@ScreenActivity, ScreenRecordService::class.java)
                // The service receives the result code and the permission Intent under these keys.
                serviceIntent.putExtra("resultCode", resultCode)
                serviceIntent.putExtra("bundleBean", data)
                startService(serviceIntent)

                // startTime anchors the elapsed time that onResume recomputes.
                startTime = System.currentTimeMillis()

                showToast("开始录屏")

                //计时器
                startTimer()

                // uiState is already 1 from the start confirmation, so this shows the recording
                // UI.
                updateRecordUi()

                //录屏开始后跳转至后台
                moveTaskToBack(true)
            } else {
                /* 取消录屏 */
                showToast("取消录屏")

                // Refusing permission returns to idle; the next periodic tick then sees uiState 0
                // and disposes itself.
                uiState = 0
                updateRecordUi()
            }
        }

        // This is checked for every request code. A result code of 10000, the same number that
        // submitEvidence passes as requestCode, closes this screen.
        if (resultCode == 10000) {
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Cancelling discards the recorded file and returns to idle without submitting.
            R.id.tv_cancel -> {
                /* 取消录屏 */
                FileUtils.deleteFile(filePath)

                uiState = 0
                updateRecordUi()
            }
            R.id.iv_record -> {
                // Only user status "3" may go on; any other value stops here with a toast.
                if ("3" != AccountHelper.getUserStatus()) {
                    showToast("用户未实名认证，不允许其他操作")
                    return
                }

                // Points are formatted to at most two decimals, so a balance such as 0.004 becomes
                // "0" and is refused just like an empty one.
                val availableIntegral =
                    if (TextUtils.isEmpty(AccountHelper.getPoints())) "0" else DecimalFormat("0.##").format(
                        AccountHelper.getPoints().toDouble()
                    ) ?: "0"
                if (availableIntegral == "0") {
                    showToast("用户积分不足")
                    return
                }

                when (uiState) {
                    0 -> {//录屏
                        // Parsed again as a BigDecimal. A positive balance shows the billing
                        // notice, and confirming it opens the second notice, whose confirm starts
                        // recording.
                        val credits = BigDecimal(AccountHelper.getPoints()).toDouble()
                        if (credits > 0) {
                            DialogHelper.create(this@ScreenActivity)
                                .setCallback(object : DialogCallback {
                                    override fun onConfirm() {
                                        DialogHelper.create(contextRef.get())
                                            .setCallback(object : DialogCallback {
                                                override fun onConfirm() {
                                                    // Marks the recording and the pending start, then
                                                    // begins periodic presenter checks. The first result
                                                    // reaches onFinish, which asks for capture
                                                    // permission.
                                                    uiState = 1
                                                    isStart = true
                                                    isEnough = true

                                                    // Ticks at 0 s, 5 s, 10 s and so on, on the main
                                                    // thread. While uiState is 1 and isEnough holds,
                                                    // each tick sends isStart and the current seconds.
                                                    // Otherwise it hides loading and disposes itself.
                                                    disposable =
                                                        Flowable.interval(0, 5, TimeUnit.SECONDS)
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(object : Consumer<Long> {
                                                                override fun accept(aLong: Long) {
                                                                    if (uiState == 1 && isEnough) {
                                                                        if (isStart) {
                                                                            showLoading()
                                                                        }

                                                                        presenter.subscribeTimer(
                                                                            isStart,
                                                                            timerCount.toString()
                                                                        )
                                                                    } else {
                                                                        hideLoading()
                                                                        disposable?.dispose()
                                                                    }
                                                                }
                                                            })
                                                }

                                                override fun onCancel() {

                                                }

                                            }).setContentCancelable(
                                                "提示",
                                                "1、请在录屏开始后，使用手机自带的手机管家进行病毒查杀，查杀过程将会被录屏。\n2、如果查杀结果存在风险，请将风险项处理完毕后进行取证操作，否则会影响证据的有效性。",
                                                "确认",
                                                "取消",
                                                false
                                            ).show()
                                }

                                override fun onCancel() {

                                }
                            })
                                .setConfirmOnly(
                                    "温馨提示", "取证计费5积分/分钟，当前账户剩余"
                                            + credits
                                            + "积分，可供录制时长"
                                            + NumberUtils.formatDecimal(credits, 5.0, 2)
                                            + "分钟，超时将自动结束取证。（注：系统支持单次取证最大时长60分钟）", "确认"
                                )
                                .show()
                        } else {
                            showToast("账户积分不足")
                        }
                    }
                    1 -> {//停止
                        //不足10秒提示一下
                        if (timerCount <= 10) {
                            DialogHelper.create(this@ScreenActivity)
                                .setCallback(object : DialogCallback {
                                    override fun onConfirm() {
                                        if (uiState == 1) {
                                            stopRecord()
                                        }
                                    }

                                    override fun onCancel() {

                                    }
                                })
                                .setContent(
                                    "温馨提示",
                                    "录制时长不足10秒，可能导致证据内容无效，是否确认停止录制并继续保全？",
                                    "确认",
                                    "取消"
                                )
                                .show()
                        } else {
                            stopRecord()
                        }
                    }
                }
            }
            R.id.tv_save -> {
                submitEvidence()
            }
        }
    }

    /**
     * Resets to idle, which also cancels the countdown, so pressing tv_save stops the automatic
     * submit. It then opens the submit page with the file, duration, times and address. Its
     * requestCode 10000 pairs with the resultCode check in onActivityResult.
     */
    private fun submitEvidence() {
        uiState = 0
        updateRecordUi()
        navigate(
            "/evidence/EvidenceSubmitActivity",
            PageParams()
                .append(
                    "bundleBean",
                    ExtrasDBModel(
                        filePath,
                        timerCount,
                        startTime,
                        endTime,
                        filePath,
                        address,
                        "4",
                        ""
                    )
                )
                .append("supplement", false)
                .append("requestCode", 10000)
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops everything that could still run after the screen is gone: the periodic check, the
        // countdown, the seconds timer, the recording service, the preview and location updates.
        disposable?.dispose()
        countDownTimer.cancel()

        cancelTimer()

        stopService(Intent(this, ScreenRecordService::class.java))

        ScreenRecorder.stopPreview()

        LocationFactory.getInstance().stop()

        // A recording still in progress is discarded rather than kept.
        if (uiState == 1) {
            FileUtils.deleteFile(filePath)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back also moves the task behind others. While recording, the event ends there, so the
        // screen stays and the recording goes on; otherwise it goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true)
            if (uiState == 1) return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        // The preview pauses and resumes with the activity lifecycle.
        ScreenRecorder.pausePreview()
        super.onPause()
    }

    override fun onResume() {
        ScreenRecorder.resumePreview()
        super.onResume()
        if (uiState == 1) {
            // Elapsed seconds are recomputed from the wall clock and shown in tvCount. E.g.
            // resuming 65.8 s after start gives 65.
            timerCount = (System.currentTimeMillis() - startTime) / 1000
            binding.tvCount.setText("" + timerCount)
        }
    }

    override fun initListener() {
        super.initListener()
        addDisposable(
            RxBus.getInstance().subscribeEvents(object : Consumer<RxEvent> {
                override fun accept(rxEvent: RxEvent) {
                    // Only the file-create action is handled. Its string extra becomes the file
                    // path and is also handed to ScreenRecorder.
                    if (rxEvent.action == "com.bellerio.lpevidence.APP_SCREEN_FILE_CREATE") {
                        filePath = rxEvent.getStringExtra()
                        ScreenRecorder.setFilePath(filePath)
                    }
                }
            })
        )
        // One activity click handler serves the record, cancel and save controls.
        setOnClickListeners(this@ScreenActivity, binding.ivRecord, binding.tvCancel, binding.tvSave)
    }
}
