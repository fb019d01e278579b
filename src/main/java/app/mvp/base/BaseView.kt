package app.mvp.base

import android.app.Activity
import com.bellerio.common.base.page.PageParams

/**
 * What a presenter may ask of its screen; BaseActivity and BaseFragment implement it.
 */
interface BaseView {
    fun showToast(msg: String?)

    fun showLoading(flag: Boolean = true)

    fun hideLoading()

    /**
     * Opens the page of [path]; a "requestCode" in [params] opens it for a result.
     *
     * @return the activity that navigated, so the caller may finish it
     */
    fun navigate(path: String, params: PageParams? = null): Activity?
}
