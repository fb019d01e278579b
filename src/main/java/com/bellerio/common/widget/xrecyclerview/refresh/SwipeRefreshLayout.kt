/*
 * Adds only the nested OnRefreshListener to the androidx layout. Its setOnRefreshListener still
 * takes the androidx listener, and XRecyclerView uses that listener to call onRefresh.
 */
package com.bellerio.common.widget.xrecyclerview.refresh

import android.content.Context
import android.util.AttributeSet

/**
 * The pull-down refresh around an XRecyclerView's list.
 */
class SwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout(context, attrs) {

    /**
     * onRefresh asks for the list again from its start, onLoadMore for its next page;
     * index is the number of rows shown.
     */
    interface OnRefreshListener {
        fun onLoadMore(index: Int)

        /**
         * XRecyclerView always passes 0 here.
         */
        fun onRefresh(index: Int)
    }
}
