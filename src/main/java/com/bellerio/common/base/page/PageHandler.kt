package com.bellerio.common.base.page

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.bellerio.common.BaseApplication
import com.bellerio.common.widget.xrecyclerview.XRecyclerView

/**
 * Reports what a request answered where no screen handles it itself.
 */
object PageHandler {

    /**
     * Shows the message as a toast; an empty one shows nothing.
     */
    @JvmStatic
    fun doResponse(shape: String?) {
        val context = BaseApplication.application ?: return
        if (!TextUtils.isEmpty(shape)) {
            Toast.makeText(context, shape, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Ends the list's request and shows the message; a list with no rows shows its empty view
     * (the network error one when [netError]).
     */
    @JvmStatic
    fun setListEmptyState(list: XRecyclerView, netError: Boolean, msg: String?, currentCount: Int, emptyIcon: Int, emptyText: String) {
        list.loadMoreComplete()
        doResponse(msg)
        if (currentCount == 0) {
            list.setVisibilityEmptyView(View.VISIBLE)
            if (netError) list.showNetError() else list.showEmptyView(emptyIcon, emptyText)
        }
    }
}
