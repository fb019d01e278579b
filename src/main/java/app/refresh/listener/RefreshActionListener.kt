package app.refresh.listener

import com.bellerio.common.widget.xrecyclerview.refresh.SwipeRefreshLayout

/**
 * Both tab callbacks route to the two abstract methods below, so implementers supply only those.
 */
interface RefreshActionListener : SwipeRefreshLayout.OnRefreshListener {
    override fun onTabSelected(index: Int) {
        onRefreshEnd()
    }

    override fun onTabUnselected(index: Int) {
        onRefreshStart()
    }


    fun onRefreshStart()

    fun onRefreshEnd()
}
