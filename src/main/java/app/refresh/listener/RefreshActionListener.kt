package app.refresh.listener

import com.bellerio.common.widget.xrecyclerview.refresh.SwipeRefreshLayout

/**
 * Both refresh callbacks route to the two abstract methods below, so implementers supply only those.
 */
interface RefreshActionListener : SwipeRefreshLayout.OnRefreshListener {
    override fun onLoadMore(index: Int) {
        onRefreshEnd()
    }

    override fun onRefresh(index: Int) {
        onRefreshStart()
    }


    fun onRefreshStart()

    fun onRefreshEnd()
}
