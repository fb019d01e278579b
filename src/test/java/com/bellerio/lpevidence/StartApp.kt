/*
 * Walks a registered user from the launcher through login to the main screen's three tabs,
 * stopping at each step in show. show idles the looper, prints the visible texts gathered by texts
 * and draws the window into a PNG. NATIVE graphics mode makes that drawing produce real pixels.
 * The fixed qualifiers give a 720 by 1280 pixel window at xhdpi's double density.
 */
package com.bellerio.lpevidence

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.bellerio.account.R
import com.bellerio.account.activity.LoginActivity
import com.bellerio.lpevidence.activity.MainActivity
import com.bellerio.lpevidence.activity.StartActivity
import com.bellerio.server.TestServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start (README): with the stand-in server running and one account on it, opens the launcher screen as a
 * person does, the permissions allowed, logs in with that account and reaches the main screen's three tabs; prints the
 * texts of each screen and writes its screenshot to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // An account that already exists on the server: the person logs in with it.
        TestServer.register("13800138000", "123456")
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        show(start, "start")
        start.binding.btnLogin.performClick()
        // The login screen is built from the intent the launcher started, so it runs with whatever
        // extras the launcher put in.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        login.findViewById<EditText>(R.id.et_mobile).setText("13800138000")
        login.findViewById<EditText>(R.id.et_password).setText("123456")
        show(login, "login")
        login.findViewById<View>(R.id.btn_login).performClick()
        // The login request completes on another thread, so the test waits until the login screen
        // has started its next screen before reading it.
        TestServer.waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        show(main, "main-home")
        main.binding.tvEvidence.performClick()
        show(main, "main-evidence")
        main.binding.tvAccount.performClick()
        show(main, "main-account")
    }

    private fun show(activity: Activity, name: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName}: " + texts(root).joinToString(" | "))
        // coerceAtLeast(1) keeps createBitmap from throwing on a window not yet laid out, whose
        // width or height is zero.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and mkdirs creates target/screens on
        // first use.
        val file = File("target/screens/$name.png").apply { parentFile?.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: ${file.absolutePath}")
    }

    /**
     * Walks depth-first, in child order. A hidden view adds nothing and neither do its children, a
     * TextView adds its non-blank text, and other non-group views add nothing. EditText and Button
     * are TextViews, so typed input and button labels are included.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
