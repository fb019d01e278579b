package app.lib.pay.callback.alipay.listener

/**
 * Hears how an Alipay payment ended.
 */
interface PayResultListener {
    fun onPaySuccess()

    /** The payment was not finished (still processing or unknown). */
    fun onPayCancel()

    fun onPayFailure()

    fun onPayUserCancel()
}
