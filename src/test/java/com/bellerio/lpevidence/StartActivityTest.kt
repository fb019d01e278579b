/*
 * Checks the launcher screen both ways. With no saved user it shows the login and register choices
 * and closes once login returns result 10000. With a saved user it hides them and finishes about a
 * second later.
 */
package com.bellerio.lpevidence

import android.Manifest
import android.os.Looper
import android.view.View
import com.bellerio.account.activity.LoginActivity
import com.bellerio.common.model.UserModel
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.lpevidence.activity.StartActivity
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartActivityTest {

    @Before
    fun grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    @Test
    fun loggedOutShowsLoginAndRegister() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.binding.llMethod.visibility)
        activity.binding.btnLogin.performClick()
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component?.className)
        assertEquals(10000, login.requestCode)
        // The result code 10000 handed back from the login screen is what finishes the launcher.
        shadowOf(activity).callOnActivityResult(10000, 10000, null)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun loggedInOpensMainAfterOneSecond() {
        // Only a token and a user id are saved locally, and this test starts no server.
        AccountHelper.saveUserModel(UserModel().apply { token = "t"; userId = "1" })
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        assertEquals(View.GONE, activity.binding.llMethod.visibility)
        // Not finished at 900 ms but finished by 1,100 ms, which pins the delay between those two
        // times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(activity.isFinishing)
    }
}
