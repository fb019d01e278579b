/*
 * Walks the register, code login, password reset and password login pages against the test server,
 * typing into fields and tapping buttons by view id. sendCode() stands for the SMS step. It taps
 * the code button, waits for the countdown to disable it, and types the code the server issued for
 * that number. Each flow proves its effect through a later login, a finished page, a toast or a
 * started page. The mobile numbers differ between tests, so server state left by one test does not
 * meet another.
 */
package com.bellerio.account

import android.app.Activity
import android.widget.EditText
import com.bellerio.account.activity.LoginActivity
import com.bellerio.account.activity.RegisterActivity
import com.bellerio.account.activity.ResetPasswordActivity
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.common.widget.TimeTextView
import com.bellerio.home.activity.WebActivity
import com.bellerio.server.TestServer
import com.bellerio.server.TestServer.server
import com.bellerio.server.TestServer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountEntryTest {

    /**
     * Reads the server's base URL before each test, before any page sends a request.
     */
    @Before
    fun startServer() {
        server.baseUrl()
    }

    /**
     * Sets the text of the EditText with that id on this page.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) = findViewById<android.view.View>(id).performClick()

    /** Sends a code from the page's code button and waits for its countdown. */
    private fun Activity.sendCode(mobile: String) {
        type(R.id.et_mobile, mobile)
        click(R.id.tv_code)
        // The button disables itself only while its countdown runs, so a disabled button shows the
        // send went through.
        waitUntil { !findViewById<TimeTextView>(R.id.tv_code).isEnabled }
        // The code is read from the server for this number after the send, so it matches the one
        // issued.
        type(R.id.et_code, server.smsCode(mobile))
    }

    private fun logInByPassword(mobile: String, password: String) {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.type(R.id.et_mobile, mobile)
        login.type(R.id.et_password, password)
        login.click(R.id.btn_login)
        // Success is judged by the stored login state rather than by the page, because the login
        // completes asynchronously.
        waitUntil { AccountHelper.isLoggedIn() }
    }

    @Test
    fun registerThenLogIn() {
        val page = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        page.sendCode("13800000001")
        page.type(R.id.et_password, "secret1")
        page.type(R.id.et_password2, "secret1")
        page.click(R.id.ll_select)
        page.click(R.id.btn_register)
        // On success the register page finishes itself, shows a toast and opens the login page.
        waitUntil { page.isFinishing }
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        // Logging in with the same number and password shows that the account now exists on the
        // server.
        logInByPassword("13800000001", "secret1")
    }

    @Test
    fun logInBySmsCode() {
        // The number is registered on the server first, because code login needs an existing
        // account.
        TestServer.register("13800000002")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Switches the login page to code login before the code is sent.
        login.click(R.id.tv_switch)
        login.sendCode("13800000002")
        login.click(R.id.btn_login)
        waitUntil { AccountHelper.isLoggedIn() }
    }

    @Test
    fun resetThenLogIn() {
        TestServer.register("13800000003")
        val page = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
        page.sendCode("13800000003")
        page.type(R.id.et_password, "newpass")
        page.type(R.id.et_password2, "newpass")
        page.click(R.id.btn_reset)
        waitUntil { page.isFinishing }
        // The new password working for login shows that the reset took effect.
        logInByPassword("13800000003", "newpass")
    }

    @Test
    fun wrongCodeAndEmptyFieldToast() {
        TestServer.register("13800000004")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // With nothing typed, the empty mobile field is rejected at once, without waiting on a
        // request.
        login.click(R.id.btn_login)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        login.click(R.id.tv_switch)
        login.sendCode("13800000004")
        // Types whichever of two fixed codes differs from the real one, so the code is always
        // wrong: if the server issued "000000", "111111" is typed.
        login.type(R.id.et_code, if (server.smsCode("13800000004") == "000000") "111111" else "000000")
        login.click(R.id.btn_login)
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
    }

    @Test
    fun registerLinkOpensWebPage() {
        val page = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        page.click(R.id.tv_privacy_policy)
        val intent = shadowOf(page).nextStartedActivity
        // The privacy link hands its address to the web page in the "webUrl" extra.
        assertEquals("https://pcweb.example/mobileView/privacy", intent.getStringExtra("webUrl"))
        // The web page is built from that same intent, so its title and loaded address come from
        // the extra.
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertEquals("隐私政策", web.findViewById<android.widget.TextView>(R.id.tv_main_title).text)
        assertEquals(intent.getStringExtra("webUrl"), web.findViewById<com.bellerio.common.widget.XWebView>(R.id.wev).url)
    }
}
