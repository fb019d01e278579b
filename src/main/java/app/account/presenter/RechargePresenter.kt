/*
 * Starts a points recharge by asking the server to create an order, then handing the returned
 * payment data to a payment SDK. recharge picks one of two request flows by type: "1" goes through
 * AccountSubscribe.addRecharge and AliPayUtil, and any other value goes through addWxRecharge and
 * WechatFactory. Both flows show loading in onStart, hide it in onComplete, report request
 * failures through PageHandler.doResponse, and register their subscription with addDisposable. In
 * the first flow, payment outcomes are broadcast on RxBus rather than returned to the view.
 */
package app.account.presenter

import android.text.TextUtils
import app.account.contract.RechargeContract
import app.http.observer.ApiResultObserver
import app.lib.pay.callback.alipay.listener.PayResultListener
import app.rx.transform.RxTransformers
import com.bellerio.account.model.RechargeAddModel
import com.bellerio.account.model.RechargeWxAddModel
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.pay.utils.alipay.AliPayUtil
import com.bellerio.pay.utils.wechat.WechatFactory
import com.tencent.mm.opensdk.modelpay.PayReq

class RechargePresenter : RechargeContract() {
    override fun recharge(points: String, type: String) {
        // The test is exact string equality with the literal "1", so a type of "01", " 1" or an
        // empty string falls through to the second flow.
        if ("1" == type) {
            // Both points and type are sent. The observer returned by subscribeWith is the
            // disposable that goes to addDisposable.
            addDisposable(
                AccountSubscribe.addRecharge(
                    HttpParams()
                        .append("points", points)
                        .append("type", type)
                        .map
                )
                    .compose(RxTransformers.getTransformer())
                    .subscribeWith(object : ApiResultObserver<RechargeAddModel>() {
                        override fun onStart() {
                            super.onStart()
                            view?.showLoading()
                        }

                        override fun onFailure(throwable: Throwable?, message: String?) {
                            super.onFailure(throwable, message)
                            PageHandler.doResponse(message)
                        }

                        override fun onSuccess(result: RechargeAddModel?) {
                            super.onSuccess(result)
                            // A response is usable only when it exists and has a non-empty sign.
                            // TextUtils.isEmpty treats null and "" alike, so either one sends
                            // control to the else branch.
                            if (result != null && !TextUtils.isEmpty(result.sign)) {
                                // activity must be non-null when the response arrives, or
                                // this throws.
                                AliPayUtil.getInstance().pay(activity!!,
                                    result.sign!!, object : PayResultListener {
                                        // A completed payment posts an event with no payload; the
                                        // order number is not attached on this path.
                                        override fun onPaySuccess() {
                                            RxBus.getInstance()
                                                .post(RxEvent("com.bellerio.lpevidence.APP_PAY_SUCCESS"))
                                        }

                                        // Both cancel callbacks post the same cancel action with
                                        // result.orderNo attached, so a listener can match the
                                        // cancellation to the order the server just created.
                                        // Unlike onPayUserCancel, this one shows no toast.
                                        override fun onPayCancel() {
                                            RxBus.getInstance().post(
                                                RxEvent(
                                                    "com.bellerio.lpevidence.APP_PAY_CANCEL",
                                                    result.orderNo!!
                                                )
                                            )
                                        }

                                        // A failure both tells the user through PageHandler and
                                        // broadcasts a failure event, with no order number.
                                        override fun onPayFailure() {
                                            PageHandler.doResponse("支付失败")
                                            RxBus.getInstance()
                                                .post(RxEvent("com.bellerio.lpevidence.APP_PAY_FAILURE"))
                                        }

                                        override fun onPayUserCancel() {
                                            PageHandler.doResponse("支付取消")
                                            RxBus.getInstance().post(
                                                RxEvent(
                                                    "com.bellerio.lpevidence.APP_PAY_CANCEL",
                                                    result.orderNo!!
                                                )
                                            )
                                        }

                                    })
                            } else {
                                // This reuses the observer's own failure path, so an empty
                                // response is reported like a request error, with a null throwable
                                // and a null message.
                                onFailure(null, null);
                            }
                        }

                        override fun onComplete() {
                            super.onComplete()
                            view?.hideLoading()
                        }
                    })
            )
        } else {
            // The second flow sends only points; the type value is not part of this request.
            addDisposable(
                AccountSubscribe.addWxRecharge(
                    HttpParams()
                        .append("points", points)
                        .map
                )
                    .compose(RxTransformers.getTransformer())
                    .subscribeWith(object : ApiResultObserver<RechargeWxAddModel>() {
                        override fun onStart() {
                            super.onStart()
                            view?.showLoading()
                        }

                        override fun onFailure(throwable: Throwable?, message: String?) {
                            super.onFailure(throwable, message)
                            PageHandler.doResponse(message)
                        }

                        override fun onSuccess(result: RechargeWxAddModel?) {
                            super.onSuccess(result)
                            // Unlike the first flow, only a null result is rejected here. The
                            // response fields are copied into PayReq without any emptiness check.
                            if (result != null) {
                                val req = PayReq()
                                req.appId = "YOUR_WECHAT_APP_ID"
                                req.partnerId = result.partnerid
                                req.prepayId = result.prepayid
                                // packageValue is a fixed literal rather than a response field;
                                // the partner, prepay, nonce, timestamp and sign fields all come
                                // from result.
                                req.packageValue = "Sign=WXPay"
                                req.nonceStr = result.noncestr
                                req.timeStamp = result.timestamp
                                req.sign = result.sign
                                // context must be non-null when the response arrives, or this
                                // throws.
                                WechatFactory.getInstance().pay(context!!, req)
                            } else {
                                onFailure(null, null);
                            }
                        }

                        override fun onComplete() {
                            super.onComplete()
                            view?.hideLoading()
                        }
                    })
            )
        }
    }

}
