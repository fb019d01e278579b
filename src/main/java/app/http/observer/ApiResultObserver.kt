/*
 * Turns a parsed response envelope into a success or failure callback. Code 200 passes the inner
 * data to onSuccess, any other code goes to onFailure with the server message, and a null envelope
 * fails with an empty message.
 */
package app.http.observer

import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.common.utils.helper.AccountHelper

/**
 * 接口结果解析
 */
abstract class ApiResultObserver<T> : GsonObserver<ApiResponse<T?>>() {

    final override fun onResult(data: ApiResponse<T?>?, throwable: Throwable?) {
        if (data != null) {
            val msg = data.msg
            val code = data.code
            if (200 == code) { // 响应成功
                onSuccess(data.data)
            } else {
                if (408 == code) {
                    // Code 408 also logs the account out before the failure callback runs.
                    AccountHelper.logout()
                }
                onFailure(throwable, msg)
            }
        } else {
            onFailure(throwable, "")
        }
    }

    open fun onSuccess(data: T?) {}

    open fun onFailure(throwable: Throwable?, msg: String?) {}
}
