/*
 * Starts an app payment for one order. createPay asks the server to create a payment for the order
 * number, and a private observer turns the returned PayModel into an Alipay or a WeChat payment
 * launch. Both observers tell the caller's PayResultCallback when the order is created or fails.
 * Alipay outcomes are also broadcast as RxBus events. The activity is held only through a
 * WeakReference that the observer shares.
 */
package com.bellerio.pay.utils.factory

import android.app.Activity
import android.text.TextUtils
import app.http.observer.ApiResultObserver
import app.rx.transform.RxTransformers
import app.lib.pay.callback.alipay.listener.PayResultListener
import app.lib.pay.callback.factory.listener.PayResultCallback
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.pay.model.PayModel
import com.bellerio.pay.subscribe.PaySubscribe
import com.bellerio.pay.utils.alipay.AliPayUtil
import com.bellerio.pay.utils.wechat.WechatFactory
import com.tencent.mm.opensdk.modelpay.PayReq
import java.lang.ref.WeakReference

class PayFactory {

    companion object {

        /**
         * The default lazy mode is synchronized, so the first getInstance call creates the one
         * shared PayFactory and later calls reuse it.
         */
        private val instanceDelegate: Lazy<PayFactory> = lazy { PayFactory() }

        @JvmStatic
        fun getInstance(): PayFactory {
            return instanceDelegate.value
        }

    }

    // 支付工厂
    fun createPay(
        activity: Activity,
        orderNo: String,
        payType: String = "2",
        onPayFactoryListener: PayResultCallback
    ): ApiResultObserver<PayModel> {
        // A weak reference keeps the pending request from holding the activity alive. The
        // observers read it only when the server answers.
        val weakActivity = WeakReference(activity)
        // 网络请求，"2" 为支付宝，其余为微信
        return if ("2" == payType) {
            // Only the order number is sent. AliPayCallback takes the payment string from
            // model.sign.
            PaySubscribe.getPayCreate(
                httpParams = HttpParams().append("orderNo", orderNo).map
            )
                .compose(RxTransformers.getTransformer())
                .subscribeWith(
                    AliPayCallback(
                        listener = onPayFactoryListener,
                        orderNo = orderNo,
                        weakActivity = weakActivity
                    )
                )
        } else {
            // Any payType other than "2", including an empty string, takes this WeChat request.
            // Its response fields fill a PayReq in WechatPayCallback.
            PaySubscribe.getWxPayCreate(
                httpParams = HttpParams().append("orderNo", orderNo).map
            )
                .compose(RxTransformers.getTransformer())
                .subscribeWith(
                    WechatPayCallback(
                        listener = onPayFactoryListener,
                        weakActivity = weakActivity
                    )
                )
        }
    }

    // 微信支付
    private class WechatPayCallback(
        private val listener: PayResultCallback,
        private val weakActivity: WeakReference<Activity>
    ) : ApiResultObserver<PayModel>() {
        /**
         * onOrderCreated fires before the WeChat SDK call. A null model skips the request and
         * reports onOrderFailed instead. The activity must still exist, because the !! dereference
         * throws if it has been collected.
         */
        override fun onSuccess(model: PayModel?) {
            super.onSuccess(model)
            model?.let {
                listener.onOrderCreated()
                val req = PayReq()
                req.appId = "YOUR_WECHAT_APP_ID"
                req.partnerId = it.partnerid
                req.prepayId = it.prepayid
                req.packageValue = "Sign=WXPay"
                req.nonceStr = it.noncestr
                req.timeStamp = it.timestamp
                req.sign = it.sign
                WechatFactory.getInstance().pay(
                    ctx = weakActivity.get()!!,
                    req = req
                )
            } ?: listener.onOrderFailed()
        }

        /**
         * On a request failure, the message goes to PageHandler first and then the listener is
         * told the order failed.
         */
        override fun onFailure(e: Throwable?, msg: String?) {
            super.onFailure(e, msg)
            PageHandler.doResponse(shape = msg)
            listener.onOrderFailed()
        }
    }

    // 支付宝支付
    private class AliPayCallback(
        private val listener: PayResultCallback,
        private val orderNo: String,
        private val weakActivity: WeakReference<Activity>
    ) : ApiResultObserver<PayModel>() {
        /**
         * Both a non-null model and a non-empty sign are required. For example, sign "" or null
         * takes the else branch and reports onOrderFailed without starting Alipay.
         */
        override fun onSuccess(model: PayModel?) {
            super.onSuccess(model)
            if (model != null && !TextUtils.isEmpty(model.sign)) {
                listener.onOrderCreated()
                AliPayUtil.getInstance().pay(
                    activity = weakActivity.get()!!,
                    payInfo = model.sign!!,
                    listener = object : PayResultListener {
                        // The success event carries no order number, unlike the cancel events
                        // below.
                        override fun onPaySuccess() {
                            RxBus.getInstance().post(RxEvent("com.bellerio.lpevidence.APP_PAY_SUCCESS"))
                        }

                        // A user cancel shows a message and posts the cancel event with orderNo.
                        // onPayCancel posts the same event without a message.
                        override fun onPayUserCancel() {
                            PageHandler.doResponse(shape = "支付取消")
                            RxBus.getInstance()
                                .post(RxEvent("com.bellerio.lpevidence.APP_PAY_CANCEL", orderNo))
                        }

                        override fun onPayCancel() {
                            RxBus.getInstance()
                                .post(RxEvent("com.bellerio.lpevidence.APP_PAY_CANCEL", orderNo))
                        }

                        // A failure shows a message and posts the failure event without the order
                        // number.
                        override fun onPayFailure() {
                            PageHandler.doResponse(shape = "支付失败")
                            RxBus.getInstance().post(RxEvent("com.bellerio.lpevidence.APP_PAY_FAILURE"))
                        }

                    }
                )
            } else {
                listener.onOrderFailed()
            }
        }

        /**
         * This failure handling is the same as in WechatPayCallback.
         */
        override fun onFailure(e: Throwable?, msg: String?) {
            super.onFailure(e, msg)
            PageHandler.doResponse(shape = msg)
            listener.onOrderFailed()
        }
    }
}
