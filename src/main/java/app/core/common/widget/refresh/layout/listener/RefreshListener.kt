package app.core.common.widget.refresh.layout.listener

/**
 * Called when the user pulls an XRefreshLayout down.
 */
interface RefreshListener {
    fun refreshData()
}
