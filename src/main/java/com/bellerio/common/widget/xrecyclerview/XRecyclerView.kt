/*
 * Wraps a RecyclerView, a SwipeRefreshLayout and an EmptyLayout from one layout and turns their
 * events into calls on two listeners. A pull-down calls the OnXRefreshTopListener, then
 * onRefresh(0). Scrolling down to the bottom calls onLoadMore with the current item count. The
 * loadingMore flag blocks further page requests until loadMoreComplete, which also stops the
 * spinner, so every refresh or page request must end with that call. The empty-view methods only
 * forward to EmptyLayout.
 */
package com.bellerio.common.widget.xrecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.modules.common.ui.list.listener.OnEmptyViewClickListener
import com.bellerio.common.R
import com.bellerio.common.widget.empty.EmptyLayout
import com.bellerio.common.widget.refresh.core.listener.OnXRefreshTopListener
import com.bellerio.common.widget.xrecyclerview.refresh.SwipeRefreshLayout

/**
 * A list with pull-down refresh, a request for the next page when it is scrolled to its end, and
 * an empty view over it.
 */
class XRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val recyclerView: RecyclerView
    private val refreshLayout: SwipeRefreshLayout
    private val emptyLayout: EmptyLayout
    private var refreshListener: SwipeRefreshLayout.OnRefreshListener? = null
    private var refreshTopListener: OnXRefreshTopListener? = null
    private var loadingMore = false

    init {
        // Inflated straight into this FrameLayout; the layout must hold rv_list, srl_refresh and
        // el_empty, which the non-null fields are taken from.
        LayoutInflater.from(context).inflate(R.layout.view_x_recycler, this, true)
        recyclerView = findViewById(R.id.rv_list)
        refreshLayout = findViewById(R.id.srl_refresh)
        emptyLayout = findViewById(R.id.el_empty)
        refreshLayout.setOnRefreshListener {
            refreshTopListener?.checkPermissionAndLoad()
            refreshListener?.onRefresh(0)
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // One request at a time: the next page is asked for again only after loadMoreComplete.
                if (dy > 0 && !loadingMore && !view.canScrollVertically(1)) {
                    loadingMore = true
                    // dy > 0 ignores upward scrolls and the zero-delta calls made after layout.
                    // Example: with ten rows shown and the end reached, this calls onLoadMore(10).
                    // A list too short to scroll never gets here, so it asks for no next page this
                    // way.
                    refreshListener?.onLoadMore(view.adapter?.itemCount ?: 0)
                }
            }
        })
    }

    /**
     * The refresh circle moves from [start] to [end] (scaled when [scale]); [enabled] allows the
     * pull-down refresh.
     */
    fun setPullRefreshEnabled(start: Int, end: Int, scale: Boolean, enabled: Boolean) {
        refreshLayout.setProgressViewOffset(scale, start, end)
        refreshLayout.isEnabled = enabled
    }

    /**
     * Ends a refresh or a page request.
     */
    fun loadMoreComplete() {
        loadingMore = false
        // Also ends a pull-down, since the refresh spinner is only stopped here.
        refreshLayout.isRefreshing = false
    }

    fun setVisibilityEmptyView(visibility: Int) {
        emptyLayout.visibility = visibility
    }

    fun showEmptyView(emptyIcon: Int, emptyText: String?) {
        emptyLayout.showEmptyState(emptyIcon, emptyText)
    }

    fun showNetError() {
        emptyLayout.showNetError()
    }

    fun setOnEmptyViewClickListener(listener: OnEmptyViewClickListener) {
        emptyLayout.setOnEmptyRefreshListener { listener.onEmptyViewClick() }
    }

    fun setOnXRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener) {
        // One listener only; a later call replaces it.
        refreshListener = listener
    }

    fun setOnXRefreshTopListener(listener: OnXRefreshTopListener) {
        refreshTopListener = listener
    }
}
