package com.bellerio.account

import android.os.Looper
import com.bellerio.common.http.factory.OkHttpFactory
import com.bellerio.server.TestServer.waitUntil
import org.robolectric.Shadows.shadowOf

/**
 * Lets the requests an earlier test left running answer before this test logs in: a late 408
 * would sign this test's user out.
 */
fun settle() {
    waitUntil { OkHttpFactory.instance.okHttpClient.dispatcher.runningCallsCount() == 0 }
    Thread.sleep(100)
    shadowOf(Looper.getMainLooper()).idle()
}
