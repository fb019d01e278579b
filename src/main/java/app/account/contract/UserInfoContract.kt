/*
 * Declares a presenter with separate load and refresh operations for user info, both of which
 * report through one view callback whose data may be null.
 */
package app.account.contract

import app.mvp.base.BasePresenter
import app.mvp.base.BaseView
import com.bellerio.common.model.UserInfoModel

interface UserInfoContract {
    interface UserInfoView : BaseView {
        fun onUserInfoLoaded(data: UserInfoModel?)
    }

    abstract class UserInfoPresenter : BasePresenter<UserInfoView>() {
        abstract fun loadUserInfo()
        abstract fun refreshUserInfo()
    }
}
