/*
 * Opens ARouter pages from an activity, passing along a PageParams bundle.
 */
package lib.app.common.core.router

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.bellerio.common.base.page.PageParams

object RouterHelper {

    /**
     * Opens the page of [path] from [activity] with the extras of [params]; a "requestCode" among them opens it for a result.
     *
     * @return [activity], so the caller may finish it
     */
    @JvmStatic
    fun navigate(activity: Activity, path: String, params: PageParams? = null): Activity {
        val bundle = params?.bundle
        // A missing key or missing params gives -1, which makes ARouter start the page without
        // waiting for a result; a value of 0 or more starts it for a result.
        val requestCode = bundle?.getInt("requestCode", -1) ?: -1
        val postcard = ARouter.getInstance().build(path)
        bundle?.let { postcard.with(it) }
        postcard.navigation(activity, requestCode)
        return activity
    }
}
