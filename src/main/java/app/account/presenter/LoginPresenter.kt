/*
 * Checks login and SMS-code input on the device, then sends it to AccountSubscribe as an
 * HttpParams map and handles the reply through ApiResultObserver callbacks. Each entry point runs
 * its checks in a fixed order and stops at the first one that fails, showing a single toast, so a
 * request is made only when every check passes. The SMS flow needs two calls in order: sendSmsCode
 * passes the server token to the view through onSmsSent, and loginBySms must later get that token
 * back. Both login paths save the returned UserModel, set the activity result to 10000, and
 * navigate to the main screen.
 */
package app.account.presenter

import android.text.TextUtils
import app.account.contract.LoginContract
import app.http.observer.ApiResultObserver
import app.rx.transform.RxTransformers
import com.bellerio.account.model.SmsTokenModel
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.common.model.UserModel
import com.bellerio.common.utils.helper.AccountHelper

class LoginPresenter : LoginContract.LoginPresenter() {

    override fun loginBySms(mobile: String?, smsCode: String?, smsToken: String?) {
        if (TextUtils.isEmpty(mobile)) {
            view?.showToast("请输入手机号")
            return
        }
        // Only a lower bound is checked: a 10-character number shows the toast, while 11 or more
        // characters pass, so a 12-character string reaches the server. The !! cannot throw here
        // because the isEmpty check above already returned on null.
        if (mobile!!.length < 11) {
            view?.showToast("请输入11位手机号")
            return
        }
        // A null code counts as empty and toasts like a short one.
        if (smsCode == null || smsCode.length < 6) {
            view?.showToast("请输入6位验证码")
            return
        }
        // The token is the one handed to the view by sendSmsCode through onSmsSent, so if none was
        // received the login stops here.
        if (TextUtils.isEmpty(smsToken)) {
            view?.showToast("验证码校验内容为空，请重新获取验证码")
            return
        }

        // `.map` is read after the last append, so all three fields are in the request. The
        // subscription is registered with addDisposable so that it belongs to the presenter's
        // disposables.
        addDisposable(AccountSubscribe.smsLogin(HttpParams().append("mobile", mobile)
            .append("smsCode", smsCode)
            .append("smsToken", smsToken).map).compose(RxTransformers.getTransformer())
            .subscribeWith(object : ApiResultObserver<UserModel>() {

                override fun onStart() {
                    super.onStart()
                    view?.showLoading()
                }

                // The view does not show failures itself; the server message is passed to
                // PageHandler.doResponse.
                override fun onFailure(error: Throwable?, message: String?) {
                    super.onFailure(error, message)
                    PageHandler.doResponse(message)
                }

                // The user is saved before navigating. navigate can return null, and then finish
                // is skipped and this page stays open.
                override fun onSuccess(model: UserModel?) {
                    super.onSuccess(model)
                    AccountHelper.saveUserModel(model)
                    activity?.setResult(10000)
                    view?.apply {
                        this.navigate("/app/MainActivity")?.finish()
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.hideLoading()
                }
            })
        )
    }

    override fun loginByPassword(mobile: String?, password: String?) {
        if (TextUtils.isEmpty(mobile)) {
            view?.showToast("请输入手机号")
            return
        }
        if (mobile!!.length < 11) {
            view?.showToast("请输入11位手机号")
            return
        }
        if (TextUtils.isEmpty(password)) {
            view?.showToast("请输入密码")
            return
        }
        // The bounds are inclusive: lengths 6 through 18 pass, while 5 or 19 show the toast.
        // password is already known to be non-null from the isEmpty check above.
        if (password!!.length < 6 || password!!.length > 18) {
            view?.showToast("请输入6-18位密码")
            return
        }
        addDisposable(AccountSubscribe.passwordLogin(HttpParams().append("mobile", mobile)
            .append("password", password).map).compose(RxTransformers.getTransformer())
            .subscribeWith(object : ApiResultObserver<UserModel>() {

                override fun onStart() {
                    super.onStart()
                    view?.showLoading()
                }

                override fun onFailure(error: Throwable?, message: String?) {
                    super.onFailure(error, message)
                    PageHandler.doResponse(message)
                }

                // This is handled the same way as a successful SMS login: the user is stored, the
                // result is set to 10000, and the app moves to the main screen.
                override fun onSuccess(model: UserModel?) {
                    super.onSuccess(model)
                    AccountHelper.saveUserModel(model)
                    activity?.setResult(10000)
                    view?.apply {
                        this.navigate("/app/MainActivity")?.finish()
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.hideLoading()
                }
            })
        )
    }

    /**
     * The same two mobile-number checks as in the login methods run first, and only then is a code
     * requested.
     */
    override fun sendSmsCode(mobile: String?) {
        if (TextUtils.isEmpty(mobile)) {
            view?.showToast("请输入手机号")
            return
        }
        if (mobile!!.length < 11) {
            view?.showToast("请输入11位手机号")
            return
        }

        addDisposable(AccountSubscribe.getSmsToken(HttpParams().append("mobile", mobile).map)
            .compose(RxTransformers.getTransformer())
            .subscribeWith(object : ApiResultObserver<SmsTokenModel>() {

                override fun onStart() {
                    super.onStart()
                    view?.showLoading()
                }

                override fun onFailure(error: Throwable?, message: String?) {
                    super.onFailure(error, message)
                    PageHandler.doResponse(message)
                }

                // The token is null when model is null. It is passed on unchanged, and a later
                // loginBySms with it stops at the empty-token toast.
                override fun onSuccess(model: SmsTokenModel?) {
                    super.onSuccess(model)
                    view?.showToast("验证码发送成功")
                    view?.onSmsSent(model?.token)
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.hideLoading()
                }
            })
        )
    }
}
