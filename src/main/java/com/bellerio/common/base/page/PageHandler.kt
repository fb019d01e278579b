/*
 * Routes list results into an XRecyclerView and its adapter and keeps PageList's counts in step,
 * so PageList.onLoad can tell whether another page exists; messages go out as toasts through
 * doResponse.
 */
package com.bellerio.common.base.page

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.common.binding.adapter.BaseBindingAdapter
import com.bellerio.common.BaseApplication
import com.bellerio.common.model.PageModel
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
        // Returns silently before BaseApplication.onCreate has set the application.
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
        // When rows are already shown, a failed request leaves them in place and only the message
        // appears.
        if (currentCount == 0) {
            list.setVisibilityEmptyView(View.VISIBLE)
            if (netError) list.showNetError() else list.showEmptyView(emptyIcon, emptyText)
        }
    }

    /**
     * Ends the list's request and puts one page into [adapter]: a refresh replaces the rows, a
     * later page adds to them; a list left with no rows shows its empty view.
     */
    @JvmStatic
    fun <T> showPage(list: XRecyclerView, adapter: BaseBindingAdapter<T>, pageList: PageList, data: PageModel<T>, emptyIcon: Int, emptyText: String) {
        list.loadMoreComplete()
        // Hidden first, so an empty view left from an earlier request goes away when rows arrive.
        list.setVisibilityEmptyView(View.GONE)
        pageList.totalCount = data.count
        if (pageList.hasRefresh) adapter.getData().clear()
        if (data.list.isNotEmpty()) {
            adapter.setData(data.list)
        } else if (adapter.getData().size == 0) {
            adapter.notifyDataSetChanged()
            list.setVisibilityEmptyView(View.VISIBLE)
            list.showEmptyView(emptyIcon, emptyText)
        }
        // For example, a refresh with count 25 and 10 rows leaves totalCount 25 and currentCount
        // 10, so onLoad allows the next page.
        pageList.currentCount = adapter.getData().size
    }
}
