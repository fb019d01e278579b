/*
 * Holds a presenter's links to its activity, context and view, plus the subscriptions it starts.
 * bind must run before the getters return anything, and release clears every reference and the
 * collected disposables.
 */
package app.mvp.base

import android.app.Activity
import android.content.Context
import com.bellerio.common.bus.RxManager
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

abstract class BasePresenter<T : BaseView> {

    private var rxManager = RxManager()
    private var activityRef: WeakReference<Activity>? = null
    private var contextRef: WeakReference<Context>? = null
    /**
     * The view is held softly, unlike the weakly held activity and context. Its getter casts it to
     * T and yields null when the cast does not match.
     */
    private var viewRef: SoftReference<BaseView>? = null

    val activity: Activity?
        get() = activityRef?.get()

    val context: Context?
        get() = contextRef?.get()

    @Suppress("UNCHECKED_CAST")
    val view: T?
        get() = viewRef?.get() as? T

    fun addDisposable(disposable: Disposable?) {
        disposable?.let { rxManager.add(it) }
    }

    fun bind(activity: Activity?, context: Context?, view: BaseView?) {
        activityRef = WeakReference(activity)
        contextRef = WeakReference(context)
        viewRef = SoftReference(view)
    }

    fun release() {
        activityRef?.clear()
        contextRef?.clear()
        viewRef?.clear()
        rxManager.clear()
    }
}
