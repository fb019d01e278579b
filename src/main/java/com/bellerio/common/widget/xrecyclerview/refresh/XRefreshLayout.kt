/*
 * Each pull shows the spinner for one second through startRefresh and then calls the
 * RefreshListener's refreshData.
 */
package com.bellerio.common.widget.xrecyclerview.refresh

import android.content.Context
import android.util.AttributeSet
import app.core.common.widget.refresh.layout.listener.RefreshListener

/**
 * Pull-down refresh around one child. Nothing reports the end of a refresh, so the header hides
 * itself a second after it shows.
 */
class XRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout(context, attrs) {

    fun startRefresh() {
        isRefreshing = true
        // A later call does not push back an earlier hide: calls at 0 and 600 ms both leave the
        // spinner hidden from 1000 ms.
        postDelayed({ isRefreshing = false }, 1000)
    }

    fun setOnRefreshListener(listener: RefreshListener) {
        // Fully qualified because this package's own SwipeRefreshLayout would otherwise be the one
        // named.
        setOnRefreshListener(androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
            startRefresh()
            listener.refreshData()
        })
    }
}
