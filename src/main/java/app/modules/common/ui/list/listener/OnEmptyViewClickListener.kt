package app.modules.common.ui.list.listener

/**
 * Hears a tap on a list's empty view.
 */
fun interface OnEmptyViewClickListener {
    fun onEmptyViewClick()
}
