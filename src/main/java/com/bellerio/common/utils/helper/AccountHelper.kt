/*
 * Stores the signed-in user's session and profile in MMKV as two JSON strings, one for UserModel
 * and one for UserInfoModel. Every getter decodes its JSON again, and every setter reads, changes
 * and writes back the whole UserModel, so nothing is cached in memory. Saving a UserInfoModel also
 * copies its status, userStatus and userId into UserModel. Logout blanks both entries and
 * broadcasts an event on RxBus.
 */
package com.bellerio.common.utils.helper

import android.text.TextUtils
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.model.UserInfoModel
import com.bellerio.common.model.UserModel
import com.bellerio.common.utils.analysis.GsonUtil
import com.tencent.mmkv.MMKV

/**
 * Use for 会员信息处理
 */
object AccountHelper {

    private val mmkv by lazy{ MMKV.defaultMMKV() }

    @JvmStatic
    fun setUserId(userId : String?){
        val model = getUserModel()
        // With no stored UserModel the change is lost, because saveUserModel ignores null.
        model?.run {model.userId = userId}
        saveUserModel(model)
    }

    /**
     *  判断是否登录
     */
    @JvmStatic
    fun isLoggedIn(): Boolean {
        // True only when a stored token is non-empty; a missing model yields null, which
        // isNullOrEmpty counts as empty.
        return !getUserModel()?.token.isNullOrEmpty()
    }

    @JvmStatic
    fun getUserModel(): UserModel? {
        var model: UserModel? = null
        val userModel = mmkv.decodeString("keyUserModel")
        // The empty string left by logout counts as absent, so this returns null.
        if (!TextUtils.isEmpty(userModel))
            model = GsonUtil.fromJson(userModel!!, UserModel::class.java)
        return model
    }

    @JvmStatic
    fun saveUserModel(userModel: UserModel?) {
        if (null == userModel) {
            return
        }
        mmkv.encode("keyUserModel", GsonUtil.toJson(userModel))
    }


    @JvmStatic
    fun saveUserInfoModel(userInfoModel: UserInfoModel?) {
        if (null == userInfoModel) {
            return
        }
        // Each of these setters rewrites UserModel, and each has an effect only when a UserModel
        // is already stored.
        setStatus(userInfoModel.status)
        setUserStatus(userInfoModel.userStatus)
        setUserId(userInfoModel.userId)
        mmkv.encode("keyUserInfoModel", GsonUtil.toJson(userInfoModel))
    }

    @JvmStatic
    fun setStatus(status: String?) {
        val model = getUserModel()
        model?.run {
            model.status = status
        }
        saveUserModel(model)
    }

    @JvmStatic
    fun setUserStatus(userStatus: String?) {
        val model = getUserModel()
        model?.run {
            model.userStatus = userStatus
        }
        saveUserModel(model)
    }

    /**
     * 退出登录
     */
    @JvmStatic
    fun logout() {
        // Written as empty strings instead of being removed; both getters treat empty as no model.
        mmkv.encode("keyUserModel", "")
        mmkv.encode("keyUserInfoModel", "")
        RxBus.getInstance().post(RxEvent("com.bellerio.lpevidence.APP_USER_LOGIN_OUT"))
    }


    @JvmStatic
    fun getUserId(): String? {
        return getUserModel()?.userId
    }


    @JvmStatic
    fun getStatus(): String? {
        return getUserModel()?.status
    }

    @JvmStatic
    fun getUserStatus(): String? {
        return getUserModel()?.userStatus
    }

    @JvmStatic
    fun getToken(): String? {
        return getUserModel()?.token
    }


    @JvmStatic
    fun getUserInfoModel(): UserInfoModel? {
        var model: UserInfoModel? = null
        val modelStr = mmkv.decodeString("keyUserInfoModel")
        if (!TextUtils.isEmpty(modelStr))
            model = GsonUtil.fromJson(modelStr!!, UserInfoModel::class.java)
        return model
    }

    @JvmStatic
    fun getPoints(): String {
        // A missing model, or a null or empty points value, yields "0".
        return getUserInfoModel()?.run {
            if (TextUtils.isEmpty(points)) {
                "0"
            } else {
                points
            }
        } ?: kotlin.run {"0"}
    }

    @JvmStatic
    fun getMobileReserve(): String? {
        return getUserInfoModel()?.mobileReserve
    }

}
