/*
 * Holds the page number, refresh flag and row counts that PageHandler.showPage updates after each
 * response.
 */
package com.bellerio.common.base.page

/**
 * Paging state of a list: pages count from 1; a refresh starts again from the first page, and
 * loading more moves to the next one while fewer rows are shown than the server holds.
 */
class PageList {
    var page: Int = 1
        private set
    var hasRefresh: Boolean = true
        private set
    var totalCount: Int = 0
    var currentCount: Int = 0

    fun onRefresh() {
        page = 1
        hasRefresh = true
    }

    fun onLoad(): Boolean {
        if (currentCount >= totalCount) {
            return false
        }
        // For example, with totalCount 25 and currentCount 20, page 2 becomes 3; at 25 of 25, or 0
        // of 0 before any response, onLoad returns false and page stays as it was.
        page++
        hasRefresh = false
        return true
    }
}
