/*
 * A shared base for app screens. It finds the layout binding by reflection from the subclass's
 * type argument and collects the page's presenters, Rx subscriptions and loading dialog so that
 * onDestroy can tear them all down. Subclasses fill in the init hooks and use the helpers for
 * clicks, text fields and view visibility, and navigation goes through RouterHelper.
 */
package com.bellerio.common.base

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.mvp.base.BasePresenter
import app.mvp.base.BaseView
import com.bellerio.common.base.page.PageParams
import com.bellerio.common.bus.RxManager
import com.bellerio.common.databinding.ViewTitleBarBinding
import com.bellerio.common.utils.builder.StatusBarBuilder
import com.bellerio.common.utils.builder.TitleBuilder
import io.reactivex.rxjava3.disposables.Disposable
import lib.app.common.core.router.RouterHelper
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType

/**
 * A page on the ViewBinding of its type argument. onCreate sets the binding's root as content, then calls
 * initTitle, initView, initData and initListener in that order; presenters made by createPresenter are bound to
 * this page and released with it.
 */
abstract class BaseActivity<VB : ViewBinding> : FragmentActivity(), BaseView {

    /**
     * Inflated on first access, normally the setContentView call in onCreate, by walking the class
     * hierarchy in inflateBinding.
     */
    val binding: VB by lazy { inflateBinding(javaClass, layoutInflater) }

    /**
     * A weak reference to this page, for holders that must not keep it alive after it is
     * destroyed.
     */
    val contextRef: WeakReference<Context> by lazy { WeakReference<Context>(this) }

    /** A title bar of its own for pages without the base layout; hiding it sets the status bar icons. */
    val titleBar: TitleBuilder by lazy { TitleBuilder(this, ViewTitleBarBinding.inflate(layoutInflater)) }

    private val rxManager = RxManager()
    private val presenters = ArrayList<BasePresenter<*>>()
    private var loading: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initTitle()
        initView()
        initData()
        initListener()
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive its window; then
        // presenters are released and every subscription added through addDisposable is disposed.
        hideLoading()
        presenters.forEach { it.release() }
        rxManager.clear()
        super.onDestroy()
    }

    open fun initTitle() {}

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}

    fun <P : BasePresenter<*>> createPresenter(cls: Class<P>): P {
        // Needs a no-argument constructor that reflection can call; any reflective failure is
        // thrown to the caller.
        val presenter = cls.getDeclaredConstructor().newInstance()
        presenter.bind(this, this, this)
        presenters.add(presenter)
        return presenter
    }

    fun addDisposable(disposable: Disposable) {
        rxManager.add(disposable)
    }

    /**
     * Builds a new builder on each call; it changes this page's window directly.
     */
    fun statusBar(): StatusBarBuilder = StatusBarBuilder(this)

    override fun showToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * @param flag whether a tap outside or Back may close the loading dialog
     */
    override fun showLoading(flag: Boolean) {
        if (loading == null) loading = ProgressDialog(this)
        // Set on every call, so the flag of the latest showLoading applies even to a dialog that
        // is already showing.
        loading?.setCancelable(flag)
        loading?.show()
    }

    override fun hideLoading() {
        loading?.dismiss()
    }

    override fun navigate(path: String, params: PageParams?): Activity? = RouterHelper.navigate(this, path, params)

    fun printLog(msg: String) {
        Log.d(javaClass.simpleName, msg)
    }

    fun setOnClickListeners(listener: View.OnClickListener, vararg views: View) {
        views.forEach { it.setOnClickListener(listener) }
    }

    /** Disables [view] for [ms] milliseconds. */
    fun preventRepeatClick(ms: Int, view: View) {
        view.isEnabled = false
        // A posted runnable re-enables the view, so for example ms = 500 blocks taps for about
        // half a second.
        view.postDelayed({ view.isEnabled = true }, ms.toLong())
    }

    /**
     * Leading and trailing whitespace is removed, so a field holding only spaces reads as empty.
     */
    fun textOf(editText: EditText): String = editText.text.toString().trim()

    fun isEmpty(text: CharSequence?): Boolean = TextUtils.isEmpty(text)

    /**
     * Null or empty when printed counts as empty: anyEmpty("a", null) and anyEmpty("a", "") are
     * true, anyEmpty("a", 0) is false, and a call with no arguments is false.
     */
    fun <T> anyEmpty(vararg items: T?): Boolean = items.any { it == null || TextUtils.isEmpty(it.toString()) }

    fun addTextChangedListeners(watcher: TextWatcher, vararg editTexts: EditText) {
        editTexts.forEach { it.addTextChangedListener(watcher) }
    }

    fun showViews(vararg views: View) {
        views.forEach { it.visibility = View.VISIBLE }
    }

    fun hideViews(vararg views: View) {
        views.forEach { it.visibility = View.GONE }
    }

    companion object {
        /**
         * Inflates the ViewBinding named by the type argument of [cls]'s generic superclass.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <VB : ViewBinding> inflateBinding(cls: Class<*>, inflater: LayoutInflater): VB {
            // Starts from the concrete class; for example, a page declared as MainActivity :
            // BaseActivity<ActivityMainBinding> names the binding in its direct generic
            // superclass.
            var current: Class<*> = cls
            while (true) {
                val type = current.genericSuperclass
                // Only type arguments that are real classes implementing ViewBinding count; a type
                // variable from an intermediate generic class is skipped, and the search moves up
                // one superclass.
                val bindingClass = (type as? ParameterizedType)?.actualTypeArguments
                    ?.firstOrNull { it is Class<*> && ViewBinding::class.java.isAssignableFrom(it) } as Class<*>?
                if (bindingClass != null) {
                    // Calls the binding's static inflate(LayoutInflater), which the generated
                    // binding classes provide.
                    return bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
                }
                current = current.superclass
            }
        }
    }
}
