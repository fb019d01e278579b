/*
 * Runs the photo, audio, video, screen-recording and live screens end to end against TestServer.
 * Each capture test first funds an approved account through capturer, then checks the model handed
 * to the submit screen. setUp swaps RxJava's computation scheduler for the TestScheduler clock, so
 * recording timers move only when elapse or triggerActions advances it. Network replies still come
 * back on real threads, and elapse and waitUntil bridge the two by idling the main looper around
 * short sleeps. tearDown restores the real schedulers so no later test inherits the frozen clock.
 */
package com.bellerio.home

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.hardware.Camera
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.common.model.ExtrasDBModel
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.home.activity.RecordActivity
import com.bellerio.home.activity.ScreenActivity
import com.bellerio.home.activity.ShotActivity
import com.bellerio.home.activity.VideoTapeActivity
import com.bellerio.home.activity.YaseaActivity
import com.bellerio.home.service.ScreenRecordService
import com.bellerio.map.utils.LocationFactory
import app.core.media.camera.api.CameraInterface
import com.bellerio.server.TestServer
import com.bellerio.server.TestServer.server
import com.bellerio.server.TestServer.waitUntil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import home.presenter.LivePresenter
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CaptureTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Virtual time for every computation-scheduler timer once setUp installs it. JUnit builds a
     * new instance per test, so each test's clock starts at zero.
     */
    private val clock = TestScheduler()

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO)
        // Any timer the app schedules on the computation scheduler now runs on clock, so a
        // 65-second recording takes no real time.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // The locator and the camera are the app's singletons: forget what an earlier test left.
        LocationFactory.getInstance().stop()
        CameraInterface.getInstance().release()
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /** An authenticated user holding [points], logged in with the user info stored as the app does. */
    private fun capturer(mobile: String, points: Int) {
        TestServer.logIn(mobile)
        server.approve(mobile)
        // Buys the points as a recharge order. Only after markPaid settles it on the server does
        // getUserInfo return the raised balance, so this order keeps the saved local user in step
        // with the server.
        val order = AccountSubscribe.addRecharge(HttpParams().append("points", "$points").map).blockingFirst().data
        server.markPaid(order.orderNo)
        AccountHelper.saveUserInfoModel(AccountSubscribe.getUserInfo().blockingFirst().data)
    }

    private fun serverPoints() = AccountSubscribe.getUserInfo().blockingFirst().data.points

    /** Lets the recording clock run [seconds] and the replies of the reports it sent arrive. */
    private fun elapse(seconds: Long) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        // Replies to reports sent during the advance arrive on network threads: the sleep gives
        // them time, and the second idle delivers their callbacks on the main thread.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun confirmDialog() {
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs what the click handler posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun submitted(activity: Activity): ExtrasDBModel {
        // Consumes the next for-result start, so each call checks a fresh one. The submit screen
        // must come with request code 10000 and carry the capture as the bundleBean extra.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.bellerio.evidence.activity.EvidenceSubmitActivity", started.intent.component?.className)
        assertEquals(10000, started.requestCode)
        return started.intent.getSerializableExtra("bundleBean") as ExtrasDBModel
    }

    @Test
    fun photoIsSubmittedWhenItsReviewRunsOut() {
        capturer("13900000601", 10)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        val locator = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // A GPS fix at latitude 30.0, longitude 120.0, which the saved address is expected to
        // quote.
        shadowOf(locator).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.0; longitude = 120.0 })
        val shot = Robolectric.buildActivity(ShotActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        shot.binding.btnTake.performClick()
        assertEquals(View.VISIBLE, shot.binding.llSave.visibility)
        // Ten seconds of looper time let the review of the taken photo, marked by the visible save
        // bar, run out. The photo then goes to the submit screen with no click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val model = submitted(shot)
        // Across these tests the asserted type codes are 1 for the photo, 2 audio, 3 video and 4
        // screen.
        assertEquals("1", model.type)
        assertTrue(File(model.filePath).exists())
        assertTrue(model.address.contains("纬度：30.0，经度：120.0"))
    }

    @Test
    fun audioReportsChargePointsUntil1000StopsRecording() {
        capturer("13900000602", 10)
        val record = Robolectric.buildActivity(RecordActivity::class.java).setup().get()
        record.binding.ivRecord.performClick()
        waitUntil { record.binding.tvRecordStatus.text == "正在录音" }
        // Sixty-five clock seconds: by then the 10 bought points are gone, the server balance
        // reads 0, and the recording has stopped by itself with the save bar shown.
        elapse(65)
        waitUntil { record.binding.llSave.visibility == View.VISIBLE }
        assertEquals("0", serverPoints())
        // As with the photo, the submit screen opens after ten more seconds without a click, and
        // the saved duration is the 65 seconds elapsed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val model = submitted(record)
        assertEquals("2", model.type)
        assertEquals(65L, model.duration)
    }

    @Test
    fun timingWarnsOnceThenUnknownTokenLogsOut() {
        capturer("13900000603", 30)
        val record = Robolectric.buildActivity(RecordActivity::class.java).setup().get()
        record.binding.ivRecord.performClick()
        waitUntil { record.binding.tvRecordStatus.text == "正在录音" }
        assertEquals(0, ShadowToast.shownToastCount())
        // Five seconds in, the warning toast appears. Its count, checked again at the end, shows
        // it is raised only once.
        elapse(5)
        waitUntil { ShadowToast.shownToastCount() == 1 }
        assertEquals("取证即将超时，5分钟后自动结束录制", ShadowToast.getTextOfLatestToast())
        elapse(5)
        // Reports sent in the next five seconds carry a token the server does not know. The test
        // expects that to log the user out while the recording status text stays as it was.
        AccountHelper.saveUserModel(AccountHelper.getUserModel()!!.apply { token = "unknown" })
        elapse(5)
        waitUntil { !AccountHelper.isLoggedIn() }
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("正在录音", record.binding.tvRecordStatus.text)
    }

    @Test
    fun videoIsPlayedBackThenSubmitted() {
        capturer("13900000606", 10)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        val video = Robolectric.buildActivity(VideoTapeActivity::class.java).setup().get()
        video.binding.btnTake.performClick()
        // The switch button hides once recording runs. Three clock seconds later the second take
        // stops it and starts playback, so the saved duration is 3.
        waitUntil { video.binding.ivSwitch.visibility == View.GONE }
        elapse(3)
        video.binding.btnTake.performClick()
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, video.binding.pvVideo.currentState)
        video.binding.tvSave.performClick()
        val model = submitted(video)
        assertEquals("3", model.type)
        assertEquals(3L, model.duration)
    }

    @Test
    fun screenRecordingChecksPointsThenAsksForCaptureThenStops() {
        capturer("13900000604", 10)
        val screen = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()
        screen.binding.ivRecord.performClick()
        // The first click is followed by two confirmations in turn.
        confirmDialog()
        confirmDialog()
        // triggerActions runs the timers due at the clock's current time without moving it
        // forward.
        clock.triggerActions()
        waitUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val capture = shadowOf(screen).nextStartedActivityForResult
        assertEquals(10002, capture.requestCode)
        // Answering RESULT_OK makes the screen start ScreenRecordService, which is given that
        // result as its resultCode extra. The capture request itself used code 10002.
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, Intent())
        val service = shadowOf(app).nextStartedService
        assertEquals(ScreenRecordService::class.java.name, service.component?.className)
        assertEquals(Activity.RESULT_OK, service.getIntExtra("resultCode", 0))
        // Robolectric only records service starts, so the service is built from the same intent
        // and started by hand.
        val recorder = Robolectric.buildService(ScreenRecordService::class.java, service).create().startCommand(0, 1)
        // Back while recording leaves the screen, and its recording, running.
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertFalse(screen.isFinishing)
        // A second click, once confirmed, stops the service. After the built service is destroyed,
        // the save button submits the recording as an .mp4 file.
        screen.binding.ivRecord.performClick()
        confirmDialog()
        assertEquals(ScreenRecordService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        recorder.destroy()
        screen.binding.tvSave.performClick()
        val model = submitted(screen)
        assertEquals("4", model.type)
        assertTrue(model.filePath.endsWith(".mp4"))
    }

    @Test
    fun loadLiveOpensTheLiveScreenWithTheStreamAddress() {
        TestServer.logIn("13900000605")
        // loadLive starts YaseaActivity from the application context once its request returns, so
        // the start is awaited on the application shadow.
        LivePresenter().loadLive()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(YaseaActivity::class.java.name, intent.component?.className)
        val live = Robolectric.buildActivity(YaseaActivity::class.java, intent).setup().get()
        // The URL field must carry the expected RTMP prefix, and pressing publish must leave the
        // screen open.
        assertTrue(live.binding.url.text.startsWith("rtmp://127.0.0.1:1935/live/"))
        live.binding.publish.performClick()
        assertFalse(live.isFinishing)
    }
}
