package com.bellerio.common.widget.refresh.core.listener

/**
 * Hears a pull-down refresh of a list.
 */
interface OnXRefreshTopListener {
    fun checkPermissionAndLoad()
}
