package app.common.listener

/**
 * Hears a tap on a list row.
 */
interface OnItemClickListener {
    fun onItemClick(position: Int)
}
