package com.bellerio.app.util.handler

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

/**
 * A main-looper Handler whose callback is held weakly, so a pending message does not keep a page alive.
 */
class WeakHandler private constructor(looper: Looper, callback: Handler.Callback?) {
    private val callbackRef = WeakReference(callback)
    private val handler = Handler(looper) { msg -> callbackRef.get()?.handleMessage(msg) ?: false }

    constructor(looper: Looper) : this(looper, null)

    constructor(callback: Handler.Callback) : this(Looper.getMainLooper(), callback)

    fun post(runnable: Runnable): Boolean = handler.post(runnable)

    fun sendEmptyMessageDelayed(what: Int, delayMillis: Long): Boolean = handler.sendEmptyMessageDelayed(what, delayMillis)
}
