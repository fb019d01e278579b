/*
 * Shared helpers for every test. server starts on first use and publishes its base URL as a system
 * property. waitUntil pumps the main looper against a ten-second deadline, and settle waits until
 * the app's OkHttp client has no calls in flight. register and logIn use the same AccountSubscribe
 * calls as the app, with the SMS code read from the server. logIn settles first so a late reply
 * cannot undo the new login.
 */
package com.bellerio.server

import android.os.Looper
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.http.factory.OkHttpFactory
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.common.model.UserModel
import com.bellerio.common.utils.helper.AccountHelper
import org.robolectric.Shadows.shadowOf

/**
 * The stand-in server the tests talk to: started once, with the app's Retrofit client pointed at
 * it (touch [server] before the first request).
 */
object TestServer {
    val server: StandInServer by lazy {
        StandInServer.start().also { System.setProperty(StandInServer.PROPERTY, it.baseUrl()) }
    }

    /** Runs the main looper until the condition holds (requests finish on other threads). */
    fun waitUntil(condition: () -> Boolean) {
        // The looper is idled before every check, so even a condition already true runs pending
        // main-thread work once. A condition never met ends in an IllegalStateException reading
        // timed out.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * Lets the requests an earlier test left running answer first: a late 408 would sign out the
     * user a later test logs in.
     */
    fun settle() {
        waitUntil { OkHttpFactory.instance.okHttpClient.dispatcher.runningCallsCount() == 0 }
        // A reply finished on a network thread may still be posting to the main thread; the short
        // sleep and the idle deliver it.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Registers the mobile with the password through the app's own service calls. */
    fun register(mobile: String, password: String = "123456") {
        // Reading baseUrl forces the lazy server to start, and its property to be set, before the
        // first request.
        server.baseUrl()
        val token = AccountSubscribe.getRegisterSmsCode(HttpParams().append("mobile", mobile).map).blockingFirst().data.token
        AccountSubscribe.register(HttpParams().append("mobile", mobile).append("smsCode", server.smsCode(mobile))
            .append("smsCodeToken", token).append("password", password).append("passwordRepeat", password).map).blockingFirst()
    }

    /** Registers the mobile, logs it in and stores the user as the app does. */
    fun logIn(mobile: String): UserModel {
        settle()
        register(mobile)
        val user = AccountSubscribe.passwordLogin(HttpParams().append("mobile", mobile).append("password", "123456").map)
            .blockingFirst().data
        AccountHelper.saveUserModel(user)
        return user
    }
}
