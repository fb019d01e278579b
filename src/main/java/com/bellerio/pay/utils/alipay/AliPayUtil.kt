/*
 * Runs an Alipay payment and turns the SDK's result status into exactly one PayResultListener
 * callback on the main thread. One shared instance serves every caller.
 */
package com.bellerio.pay.utils.alipay

import android.app.Activity
import android.os.Looper
import app.lib.pay.callback.alipay.listener.PayResultListener
import com.alipay.sdk.app.PayTask
import util.handler.MainHandler

class AliPayUtil private constructor() {

    companion object {
        private val payUtil: AliPayUtil by lazy { AliPayUtil() }

        @JvmStatic
        fun getInstance(): AliPayUtil = payUtil
    }

    /**
     * Hands the order string to Alipay on a worker thread (the SDK blocks until the user is done)
     * and reports its answer on the main thread: "9000" paid, "6001" cancelled by the user,
     * "8000"/"6004" not finished, anything else failed.
     */
    fun pay(activity: Activity, payInfo: String, listener: PayResultListener) {
        Thread {
            // The true argument lets the SDK show its own loading UI; payV2 returns a map whose
            // resultStatus key holds the status code.
            val result = PayTask(activity).payV2(payInfo, true)
            MainHandler(Looper.getMainLooper()).post {
                // A missing resultStatus falls to the else branch and is reported as a failure.
                when (result["resultStatus"]) {
                    "9000" -> listener.onPaySuccess()
                    "6001" -> listener.onPayUserCancel()
                    "8000", "6004" -> listener.onPayCancel()
                    else -> listener.onPayFailure()
                }
            }
        }.start()
    }
}
