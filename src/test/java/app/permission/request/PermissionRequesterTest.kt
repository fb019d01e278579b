/*
 * Drives PermissionRequester through AndPermission's real bridge under Robolectric. It checks that
 * granting or denying every group gives exactly one callback, true or false.
 */
package app.permission.request

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import com.yanzhenjie.permission.bridge.BridgeActivity
import com.yanzhenjie.permission.bridge.BridgeService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionRequesterTest {

    private val results = ArrayList<Boolean>()
    private val callback = object : PermissionCallback {
        override fun onResult(result: Boolean) {
            results.add(result)
        }
    }

    /** Requests every group and answers AndPermission's system dialog as a person would. */
    private fun requestAndAnswer(allow: Boolean) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val service = Robolectric.buildService(BridgeService::class.java).create().get()
        // AndPermission reaches its BridgeService by binding to it, and Robolectric only completes
        // that bind when told which service object answers the component.
        app.setComponentNameAndServiceForBindService(
            ComponentName(RuntimeEnvironment.getApplication(), BridgeService::class.java), service.onBind(Intent())
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PermissionRequester.with(activity).withCallback(callback, false).requestAll()
        var started: Intent? = null
        // The request goes out asynchronously, so the main looper is idled until the bridge
        // activity has been started.
        while (started == null) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
            started = app.nextStartedActivity
        }
        val bridge = Robolectric.buildActivity(BridgeActivity::class.java, started).setup().get()
        val asked = shadowOf(bridge).lastRequestedPermission
        // The permissions are also marked granted in Robolectric, so a check made after the dialog
        // sees them as held.
        if (allow) app.grantPermissions(*asked.requestedPermissions)
        val answer = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        bridge.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { answer })
        // Waits up to about a second (101 rounds of 10 ms) for the callback; the assertions then
        // run whether or not it arrived.
        for (i in 0..100) {
            if (results.isNotEmpty()) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun grantedReportsTrue() {
        requestAndAnswer(true)
        assertEquals(listOf(true), results)
    }

    @Test
    fun deniedReportsFalse() {
        requestAndAnswer(false)
        assertEquals(listOf(false), results)
    }
}
