/*
 * Funnels subscriber events into one onResult call. Items arrive without a throwable, and errors
 * first try to parse an HTTP error body as the subclass's type argument. Errors then end in
 * onComplete, which disposes.
 */
package app.http.observer

import com.bellerio.common.utils.analysis.GsonUtil
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.subscribers.ResourceSubscriber
import retrofit2.HttpException
import java.lang.reflect.ParameterizedType

/**
 * 用于处理 Gson 解析
 */
abstract class GsonObserver<T> : ResourceSubscriber<T>() {

    open fun onResult(data: T? = null, throwable: Throwable? = null) {}

    override fun onComplete() {
        if (!isDisposed) {
            dispose()
        }
    }

    final override fun onNext(t: T) {
        onResult(t)
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onError(throwable: Throwable?) {
        try {
            val body = (throwable as? HttpException)?.response()?.errorBody()
            if (body != null) {
                // Finds the nearest superclass declared as GsonObserver<X> and takes X; if there
                // is none, first throws into the catch below.
                val type = generateSequence<Class<*>>(javaClass) { it.superclass }.map { it.genericSuperclass }.filterIsInstance<ParameterizedType>().first { it.rawType == GsonObserver::class.java }.actualTypeArguments[0]
                val fromJson = GsonUtil.fromJson(body.string(), TypeToken.get(type).rawType)
                onResult(fromJson as? T, throwable)
            } else {
                onResult(null, throwable)
            }
        } catch (e: Exception) {
            // A failure in the type lookup or in parsing is reported in place of the original
            // error.
            onResult(null, e)
        }
        onComplete()
    }
}
