/*
 * Drives the version check through a bare host page and reads the outcome from the dialogs
 * Robolectric records. Each test sets the latest version on the shared test server, runs check()
 * with a chosen entry point, and gets back the update dialog or null. The first test then follows
 * the download through to the install request. check() must reset the dialog record before each
 * run, because dialogs from an earlier run would otherwise be read as this run's answer.
 */
package app.update

import android.Manifest
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import app.update.mvp.BasePresenter
import com.bellerio.common.base.BaseActivity
import com.bellerio.common.config.AppConfig
import com.bellerio.home.databinding.ActivityFeedBackBinding
import com.bellerio.server.TestServer.server
import com.bellerio.server.TestServer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
        /**
         * Left empty so the check runs without the page reacting to a forced update.
         */
        override fun setForceUpdate(force: Boolean) {}

        /**
         * Left empty; the permission test grants storage up front instead of answering a request
         * here.
         */
        override fun requestStoragePermission() {}
    }

    /**
     * True while any recorded progress dialog is still on screen, which marks a request or
     * download still running.
     */
    private fun loading() = ShadowDialog.getShownDialogs().any { it is ProgressDialog && it.isShowing }

    /** Runs the check; answers the update dialog it offers, if any. */
    private fun check(entry: VersionChecker.() -> Unit = { checkVersion() }): AlertDialog? {
        ShadowDialog.reset()
        // The host page creates the presenter itself, so the presenter is bound to that page's
        // view methods above.
        Robolectric.buildActivity(Host::class.java).setup().get().createPresenter(VersionChecker::class.java).entry()
        waitUntil { !loading() }
        // Returns the first dialog that is not the progress dialog, or null when the check offered
        // nothing.
        return ShadowDialog.getShownDialogs().firstOrNull { it !is ProgressDialog } as AlertDialog?
    }

    @Test
    fun aNewerVersionIsOfferedAndDownloadedAnEqualOneIsNot() {
        server.setLatestVersion("1.0.0")
        assertNull(check())

        server.setLatestVersion("v1.0.1")
        val dialog = check()!!
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The file name is "V" followed by the server's version string exactly as given, so
        // "v1.0.1" becomes "Vv1.0.1.apk".
        val apk = File(AppConfig.ROOT_PATH + "apk", "Vv1.0.1.apk")
        // Waits for both a non-empty file and the progress dialog closing, so the install request
        // has been sent before it is read.
        waitUntil { apk.length() > 0 && !loading() }
        // The downloaded package goes to the system installer.
        val install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // Reading the intent's URI back through the content resolver shows that it points at the
        // bytes the server served.
        assertEquals("stand-in package", RuntimeEnvironment.getApplication().contentResolver.openInputStream(install.data!!)!!.reader().readText())
    }

    /** With storage allowed, the permission check goes on to the version check. */
    @Test
    fun grantedStorageChecksTheVersion() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        server.setLatestVersion("v1.0.2")
        assertNotNull(check { checkStoragePermission() })
    }

    /** Versions compare part by part: 1.1.0 is newer than 1.0.10 (the app sets its own version again at each start). */
    @Test
    fun versionsCompareByParts() {
        AppConfig.versionName = "1.0.10"
        server.setLatestVersion("1.1.0")
        assertNotNull(check())
    }
}
