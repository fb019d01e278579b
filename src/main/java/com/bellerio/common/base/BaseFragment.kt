/*
 * The fragment counterpart of BaseActivity. It reuses the activity's reflective binding lookup and
 * keeps the same presenter, subscription and loading-dialog bookkeeping, which onDestroy tears
 * down.
 */
package com.bellerio.common.base

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.mvp.base.BasePresenter
import app.mvp.base.BaseView
import com.bellerio.common.base.page.PageParams
import com.bellerio.common.bus.RxManager
import io.reactivex.rxjava3.disposables.Disposable
import lib.app.common.core.router.RouterHelper
import java.lang.ref.WeakReference

/**
 * A fragment on the ViewBinding of its type argument: initView, initData and initListener run when its view is
 * made, lazyLoad when it is first shown.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment(), BaseView {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    /**
     * Calls requireContext on first access, so the first read must happen while the fragment is
     * attached.
     */
    val contextRef: WeakReference<Context> by lazy { WeakReference<Context>(requireContext()) }

    private val rxManager = RxManager()
    private val presenters = ArrayList<BasePresenter<*>>()
    private var loading: ProgressDialog? = null
    /**
     * Stays true for the fragment's whole lifetime, so lazyLoad runs on the first onResume only,
     * not on later resumes or when the view is rebuilt.
     */
    private var loaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The same superclass walk as in the activity, started from this fragment's concrete
        // class.
        binding = BaseActivity.inflateBinding(javaClass, inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoad()
        }
    }

    override fun onDestroy() {
        hideLoading()
        presenters.forEach { it.release() }
        rxManager.clear()
        super.onDestroy()
    }

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}

    /** Loads once, when the fragment is first shown. */
    open fun lazyLoad() {}

    fun <P : BasePresenter<*>> createPresenter(cls: Class<P>): P {
        val presenter = cls.getDeclaredConstructor().newInstance()
        // Passes the fragment's activity and context as they are at the time of the call; both are
        // null before the fragment is attached.
        presenter.bind(activity, context, this)
        presenters.add(presenter)
        return presenter
    }

    fun addDisposable(disposable: Disposable) {
        rxManager.add(disposable)
    }

    override fun showToast(msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showLoading(flag: Boolean) {
        // One dialog is made from the current context and reused by later calls.
        if (loading == null) loading = ProgressDialog(context)
        loading?.setCancelable(flag)
        loading?.show()
    }

    override fun hideLoading() {
        loading?.dismiss()
    }

    /**
     * requireActivity throws when the fragment is not attached.
     */
    override fun navigate(path: String, params: PageParams?): Activity? = RouterHelper.navigate(requireActivity(), path, params)

    fun setOnClickListeners(listener: View.OnClickListener, vararg views: View) {
        views.forEach { it.setOnClickListener(listener) }
    }
}
