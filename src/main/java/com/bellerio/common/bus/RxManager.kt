/*
 * Collects subscriptions in one CompositeDisposable; clear disposes all of them yet still accepts
 * later adds.
 */
package com.bellerio.common.bus

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Holds the subscriptions of one screen or presenter until it is released.
 */
class RxManager {
    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun clear() {
        disposables.clear()
    }
}
