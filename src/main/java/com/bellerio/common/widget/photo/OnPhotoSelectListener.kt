/*
 * PhotoPicker calls onSelected once per successful pick, with null when the copy could not be
 * opened.
 */
package com.bellerio.common.widget.photo

interface OnPhotoSelectListener {
    /**
     * [path] is a copy of the chosen photo in the app's cache.
     */
    fun onSelected(path: String?)
}
