package app.lib.pay.callback.factory.listener

/**
 * Hears whether the payment data of an order came back and was handed to the payment app.
 */
abstract class PayResultCallback {
    open fun onOrderCreated() {}

    open fun onOrderFailed() {}
}
