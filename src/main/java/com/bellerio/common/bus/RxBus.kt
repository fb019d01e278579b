/*
 * Provides one process-wide event bus: a lazily built publish processor takes posted objects and
 * hands them to subscribers filtered by class. Callers post from any thread, and subscribers
 * attach through toFlowable, subscribe2 or subscribeEvents. A publish processor keeps no history,
 * so a subscriber only sees events posted after it attaches.
 */
package com.bellerio.common.bus

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.processors.FlowableProcessor
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers

class RxBus private constructor() {
    
    companion object {
        @JvmStatic
        fun getInstance(): RxBus = bus

        private val bus: RxBus by lazy {
            RxBus()
        }
    }
    
    private val mBus: FlowableProcessor<Any> by lazy {
        // toSerialized serializes onNext calls arriving from several threads, as processors
        // require.
        PublishProcessor.create<Any>().toSerialized()
    }
    
    fun asFlowable(): Flowable<Any> {
        return mBus
    }

    fun hasSubscribers(): Boolean {
        return mBus.hasSubscribers()
    }

    /**
     * 发送事件
     */
    fun post(obj: Any) {
        mBus.onNext(obj)
    }

    fun <T> subscribe2(eventType: Class<T>, act: Consumer<T>): Disposable {
        return toFlowable(eventType)
            .compose(FlowableTransformer<T, T> { upstream ->
                upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            })
            .subscribe(act)
    }

    fun <T> toFlowable(tClass: Class<T>): Flowable<T> {
        return mBus.ofType(tClass)
    }

    fun subscribeEvents(consumer: Consumer<RxEvent>): Disposable {
        // Unlike subscribe2, this sets no scheduler, so the consumer runs on whichever thread
        // called post.
        return toFlowable(RxEvent::class.java).subscribe(consumer)
    }

}
