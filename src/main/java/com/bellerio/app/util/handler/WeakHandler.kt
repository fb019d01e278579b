/*
 * Wraps an Android Handler whose queued messages reach the callback only through a weak reference,
 * while this object holds the strong one; post and sendEmptyMessageDelayed go straight to that
 * inner Handler.
 */
package com.bellerio.app.util.handler

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

/**
 * A main-looper Handler whose callback lives as long as this WeakHandler, while the message queue holds it only
 * weakly, so a pending message does not keep a page alive.
 */
class WeakHandler private constructor(looper: Looper, private val callback: Handler.Callback?) {
    /**
     * A message whose callback has been collected, or that was never given one, is reported
     * unhandled by returning false.
     */
    private val handler = WeakReference(callback).let { ref -> Handler(looper) { msg -> ref.get()?.handleMessage(msg) ?: false } }

    constructor(looper: Looper) : this(looper, null)

    constructor(callback: Handler.Callback) : this(Looper.getMainLooper(), callback)

    fun post(runnable: Runnable): Boolean = handler.post(runnable)

    fun sendEmptyMessageDelayed(what: Int, delayMillis: Long): Boolean = handler.sendEmptyMessageDelayed(what, delayMillis)
}
