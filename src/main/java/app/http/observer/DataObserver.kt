/*
 * Sends a parsed result to onSuccess when it is non-null, and otherwise to onFailure with whatever
 * throwable arrived.
 */
package app.http.observer

/**
 * 使用时继承此类
 */
abstract class DataObserver<T> : GsonObserver<T>() {

    override fun onResult(data: T?, throwable: Throwable?) {
        if (data != null) {
            onSuccess(data)
        } else {
            onFailure(throwable)
        }
    }

    /** 成功 */
    abstract fun onSuccess(data: T?)

    /** 失败 */
    abstract fun onFailure(throwable: Throwable?)
}
