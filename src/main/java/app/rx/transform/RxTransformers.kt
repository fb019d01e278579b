/*
 * Supplies one shared transformer that subscribes upstream on the io scheduler and observes on the
 * Android main thread.
 */
package app.rx.transform

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers
import org.reactivestreams.Publisher

object RxTransformers {

    /**
     * One Any-typed instance is reused for every T through an unchecked cast; it only changes
     * threads and leaves items untouched.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getTransformer(): FlowableTransformer<T, T> = IoMainTransformer as FlowableTransformer<T, T>

    // 在io线程执行，在主线程回调
    private object IoMainTransformer : FlowableTransformer<Any, Any> {
        override fun apply(upstream: Flowable<Any>): Publisher<Any> = upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
