/*
 * Backs a RecyclerView with either one item (Model mode) or a list (List mode). Which mode is used
 * depends on which constructor gets a non-null argument; otherwise the adapter stays in Model
 * mode. getItemCount and onBindViewHolder both switch on that mode, and subclasses supply bindItem
 * to fill each row. A click on a row reports its bound position to the listener.
 */
package app.common.binding.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bellerio.common.base.binding.BaseItemType
import app.common.listener.OnItemClickListener

abstract class BaseBindingAdapter<T> : RecyclerView.Adapter<BindingViewHolder> {

    private var itemType: BaseItemType = BaseItemType.Model

    private var data = mutableListOf<T>()

    private var singleItem : T? = null

    private var onItemClickListener: OnItemClickListener? = null

    constructor() : super()

    // 自动初始化默认为空数据
    fun getData(): MutableList<T> {
         return data
    }

    fun getOnItemClickListener(): OnItemClickListener? {
        return onItemClickListener
    }

    fun getItem(): T? {
        return singleItem
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.itemView.apply {
            setOnClickListener {
                getOnItemClickListener()?.onItemClick(position)
            }
        }

        // In Model mode the single item is passed for every position; in List mode the list entry
        // at that position is passed.
        bindItem(holder, when (itemType) {
            BaseItemType.Model -> singleItem
            BaseItemType.List -> data[position]
        })
    }

    abstract fun bindItem(holder: BindingViewHolder, item: T?)

    override fun getItemCount(): Int {
        return when (itemType) {
            // A null single item yields an empty list, so bindItem never runs.
            BaseItemType.Model -> if (singleItem == null) 0 else 1
            BaseItemType.List -> data.size
        }
    }

    constructor(data: List<T>?) : super() {
        if (data != null) {
            setData(data)
            itemType = BaseItemType.List
        }
    }

    constructor(item : T?) : super() {
        if (item != null) {
            setItem(item)
            itemType = BaseItemType.Model
        }

    }

    /**
     * A different list is added after the current items rather than replacing them. Passing the
     * adapter's own list (from getData) copies it first, because clearing it would also empty the
     * source.
     */
    fun setData(value: List<T>) {
        if (value !== data) {
            if (value.isNotEmpty()) {
                data.addAll(value)
            }
        } else {
            if (value.isNotEmpty()) {
                val list = ArrayList(value)
                data.clear()
                data.addAll(list)
            } else {
                data.clear()
            }
        }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.onItemClickListener = listener
    }

    fun setItem(item : T?) {
        this.singleItem = item
        notifyDataSetChanged()
    }





}
