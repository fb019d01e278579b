package app.update

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import app.image.VersionUtils
import app.update.mvp.BasePresenter
import com.bellerio.common.base.BaseActivity
import com.bellerio.common.config.AppConfig
import com.bellerio.home.databinding.ActivityFeedBackBinding
import com.bellerio.server.TestServer.server
import com.bellerio.server.TestServer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VersionCheckTest {

    /** A page that runs the check as the main screen does. */
    class Host : BaseActivity<ActivityFeedBackBinding>(), BasePresenter.View {
        override fun setForceUpdate(force: Boolean) {}

        override fun requestStoragePermission() {}
    }

    private fun loading() = ShadowDialog.getShownDialogs().any { it is ProgressDialog && it.isShowing }

    /** Runs the check; answers the update dialog it offers, if any. */
    private fun check(): AlertDialog? {
        ShadowDialog.reset()
        Robolectric.buildActivity(Host::class.java).setup().get().createPresenter(VersionChecker::class.java).checkVersion()
        waitUntil { !loading() }
        return ShadowDialog.getShownDialogs().firstOrNull { it !is ProgressDialog } as AlertDialog?
    }

    @Test
    fun aNewerVersionIsOfferedAndDownloadedAnEqualOneIsNot() {
        server.setLatestVersion("1.0.0")
        assertNull(check())

        server.setLatestVersion("v1.0.1")
        val dialog = check()!!
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val apk = File(AppConfig.ROOT_PATH + "apk", "Vv1.0.1.apk")
        waitUntil { apk.length() > 0 && !loading() }
        // The downloaded package goes to the system installer.
        val install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("stand-in package", RuntimeEnvironment.getApplication().contentResolver.openInputStream(install.data!!)!!.reader().readText())
    }

    @Test
    fun versionsCompareAsNumbersWithoutDots() {
        assertTrue(VersionUtils.isNewerVersion("1210", "129"))
        assertFalse(VersionUtils.isNewerVersion("100", "100"))
        assertThrows(NumberFormatException::class.java) { VersionUtils.isNewerVersion("10beta", "100") }
    }
}
