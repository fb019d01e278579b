package app.core.account.presenter

import app.account.contract.UserInfoContract
import app.http.observer.ApiResultObserver
import app.rx.transform.RxTransformers
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.model.UserInfoModel
import com.bellerio.common.utils.helper.AccountHelper

/**
 * The account centre: the user's information as the server holds it, kept in AccountHelper.
 */
class AccountPresenter : UserInfoContract.UserInfoPresenter() {

    override fun loadUserInfo() {
        addDisposable(AccountSubscribe.getUserInfo()
            .compose(RxTransformers.getTransformer())
            .subscribeWith(object : ApiResultObserver<UserInfoModel>() {
                override fun onSuccess(data: UserInfoModel?) {
                    AccountHelper.saveUserInfoModel(data)
                    view?.onUserInfoLoaded(data)
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    PageHandler.doResponse(msg)
                }
            }))
    }

    /**
     * Shows the stored information at once, then what the server holds.
     */
    override fun refreshUserInfo() {
        view?.onUserInfoLoaded(AccountHelper.getUserInfoModel())
        loadUserInfo()
    }

    /**
     * 积分充值
     */
    fun recharge() {
        view?.navigate("/account/RechargeActivity")
    }
}
