/*
 * Checks sign-up input on the client and sends two requests through AccountSubscribe: one asks for
 * an SMS code for a mobile number, and one creates the account. sendSmsCode passes the token from
 * its response to view.onSmsSent, and register sends a token back as smsCodeToken, so the view
 * holds it between the two calls. Each method runs its checks in a fixed order and stops at the
 * first failure with a single toast, making no request. Both requests share the same loading,
 * failure and completion handling in their observers.
 */
package app.account.presenter

import android.text.TextUtils
import app.account.contract.RegisterContract
import app.http.observer.ApiResultObserver
import app.rx.transform.RxTransformers
import com.bellerio.account.model.SmsTokenModel
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.http.repository.HttpParams

class RegisterPresenter : RegisterContract() {

    override fun sendSmsCode(mobile: String?) {
        // Branches are tried top to bottom. The !! below holds because isEmpty returns true for
        // null, so mobile is non-null once the first branch is skipped. Only a minimum length of
        // 11 is checked: "1234567" gets the second toast, while a 12-character string passes.
        when {
            TextUtils.isEmpty(mobile) -> view?.showToast("请输入手机号")
            mobile!!.length < 11 -> view?.showToast("请输入11位手机号")
            else -> addDisposable(
                AccountSubscribe.getRegisterSmsCode(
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

                        // result may be null, and then onSmsSent receives null instead of being
                        // skipped. The success toast is shown either way.
                        override fun onSuccess(result: SmsTokenModel?) {
                            super.onSuccess(result)
                            view?.showToast("验证码发送成功")
                            view?.onSmsSent(result?.token)
                        }

                        override fun onComplete() {
                            super.onComplete()
                            view?.hideLoading()
                        }
                    })
            )
        }
    }

    override fun register(
        mobile: String?,
        smsCode: String?,
        smsCodeToken: String?,
        password: String?,
        passwordRepeat: String?
    ) {
        // Only the first failing check is reported. For example, mobile "12345678901", smsCode
        // "123456" and passwords "abc123" and "abc124" pass every length check and stop at the
        // mismatch branch.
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
            // Both passwords must be non-empty to get past this branch, which is why both !! on
            // the next check hold. Because || short-circuits, passwordRepeat's length is read only
            // when password has at least 6 characters.
            TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordRepeat) -> {
                view?.showToast("请输入密码")
            }
            password!!.length < 6 || passwordRepeat!!.length < 6 -> {
                view?.showToast("请输入6-18位密码")
            }
            // Kotlin's != on strings compares their contents, not references.
            password != passwordRepeat -> {
                view?.showToast("两次密码输入不一致")
            }
            else -> {
                // smsCodeToken is appended exactly as given, since none of the checks above looks
                // at it.
                addDisposable(
                    AccountSubscribe.register(
                        HttpParams()
                            .append("mobile", mobile)
                            .append("smsCode", smsCode)
                            .append("smsCodeToken", smsCodeToken)
                            .append("password", password)
                            .append("passwordRepeat", passwordRepeat)
                            .map
                    )
                        .compose(RxTransformers.getTransformer())
                        .subscribeWith(object : ApiResultObserver<Any>() {
                            override fun onStart() {
                                super.onStart()
                                view?.showLoading()
                            }

                            override fun onFailure(throwable: Throwable?, message: String?) {
                                super.onFailure(throwable, message)
                                PageHandler.doResponse(message)
                            }

                            // The response body is ignored. Success navigates to the login route
                            // and finishes whatever navigate returns; because of the safe calls,
                            // nothing happens when view or that return value is null.
                            override fun onSuccess(result: Any?) {
                                super.onSuccess(result)
                                view?.showToast("注册成功")
                                view?.navigate("/account/LoginActivity")?.finish()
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
