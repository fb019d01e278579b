/*
 * Checks password-reset input and sends two requests through AccountSubscribe: one asks for a
 * reset SMS code, and one sets the new password. sendResetSmsCode delivers the server token to
 * view.onSmsTokenReceived, and resetPassword requires that token back as smsToken before it sends
 * anything. Each method runs its checks in order, shows a toast for the first failure and makes no
 * request in that case. On success, the reset flow closes the hosting activity.
 */
package app.account.presenter

import android.text.TextUtils
import app.account.contract.ResetPasswordContract
import app.http.observer.ApiResultObserver
import app.rx.transform.RxTransformers
import com.bellerio.account.model.SmsTokenModel
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.http.repository.HttpParams

class ResetPasswordPresenter : ResetPasswordContract() {
    /**
     * This uses the same mobile checks and order as the sign-up code request, but the token
     * arrives through onSmsTokenReceived, and a null result gives that callback null.
     */
    override fun sendResetSmsCode(mobile: String?) {
        when {
            TextUtils.isEmpty(mobile) -> view?.showToast("请输入手机号")
            mobile!!.length < 11 -> view?.showToast("请输入11位手机号")
            else -> addDisposable(
                AccountSubscribe.getResetSmsCode(
                    HttpParams()
                        .append("mobile", mobile)
                        .map
                )
                    .compose(RxTransformers.getTransformer())
                    .subscribeWith(object : ApiResultObserver<SmsTokenModel>() {
                        override fun onStart() {
                            super.onStart()
                            view?.showLoading()
                        }

                        override fun onFailure(throwable: Throwable?, message: String?) {
                            super.onFailure(throwable, message)
                            PageHandler.doResponse(message)
                        }

                        override fun onSuccess(result: SmsTokenModel?) {
                            super.onSuccess(result)
                            view?.showToast("验证码发送成功")
                            view?.onSmsTokenReceived(result?.token)
                        }

                        override fun onComplete() {
                            super.onComplete()
                            view?.hideLoading()
                        }
                    })
            )
        }
    }

    override fun resetPassword(
        mobile: String?,
        smsCode: String?,
        smsToken: String?,
        password: String?,
        resetPassword: String?
    ) {
        // The checks mirror register with one extra step: after the code checks, an empty smsToken
        // stops the flow. A code typed before any successful sendResetSmsCode call is therefore
        // refused locally.
        when {
            TextUtils.isEmpty(mobile) -> {
                view?.showToast("请输入手机号")
            }
            mobile!!.length < 11 -> {
                view?.showToast("请输入11位手机号")
            }
            TextUtils.isEmpty(smsCode) -> {
                view?.showToast("请输入验证码")
            }
            smsCode!!.length < 6 -> {
                view?.showToast("请输入6位验证码")
            }
            TextUtils.isEmpty(smsToken) -> {
                view?.showToast("验证码校验内容为空，请重新获取验证码")
            }
            TextUtils.isEmpty(password) || TextUtils.isEmpty(resetPassword) -> {
                view?.showToast("请输入密码")
            }
            // Only a minimum of 6 characters is checked here. When password is already too short,
            // || stops before resetPassword's length is read.
            password!!.length < 6 || resetPassword!!.length < 6 -> {
                view?.showToast("请输入6-18位密码")
            }
            password != resetPassword -> {
                view?.showToast("两次密码输入不一致")
            }
            else -> {
                // The repeated password is sent under the key resetPassword, together with the
                // token returned by the earlier code request.
                addDisposable(
                    AccountSubscribe.resetPassword(
                        HttpParams()
                            .append("mobile", mobile)
                            .append("smsCode", smsCode)
                            .append("smsToken", smsToken)
                            .append("password", password)
                            .append("resetPassword", resetPassword)
                            .map)
                        .compose(RxTransformers.getTransformer())
                        .subscribeWith(object : ApiResultObserver<Any>() {
                            override fun onStart() {
                                super.onStart()
                                view?.showLoading()
                            }

                            // Server and network failures go to PageHandler.doResponse with the
                            // message that ApiResultObserver supplies.
                            override fun onFailure(throwable: Throwable?, message: String?) {
                                super.onFailure(throwable, message)
                                PageHandler.doResponse(message)
                            }

                            // Success closes the current activity directly instead of navigating,
                            // and the response body is not read.
                            override fun onSuccess(result: Any?) {
                                super.onSuccess(result)
                                view?.showToast("重置成功")
                                activity?.finish()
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
}
