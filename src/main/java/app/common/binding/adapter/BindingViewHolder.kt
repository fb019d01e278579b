/*
 * Holds a row's ViewBinding; getBinding casts it, unchecked, to whatever binding type the caller
 * asks for.
 */
package app.common.binding.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingViewHolder(
    private val binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun <VB : ViewBinding> getBinding(): VB {
        return binding as VB
    }

}
