/*
 * Creates each row's binding by reflection. onCreateViewHolder reads the subclass's second type
 * argument, calls that class's static inflate method and wraps the result in a BindingViewHolder.
 * It also keeps the parent's context for subclasses.
 */
package app.common.binding.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class ViewBindingAdapter<T, VB : ViewBinding> : BaseBindingAdapter<T> {

    constructor() : super()

    constructor(item: T?) : super(item)

    constructor(data: List<T>?) : super(data)

    private var context: Context? = null

    fun getContext(): Context? {
        return context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // Stored here so that getContext returns a value for subclasses once the first row is
        // created.
        context = parent.context
        // The second type argument is the binding class; its static inflate method creates the binding
        val type: Class<*>? =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as? Class<*>
        var binding: VB? = null
        try {
            // Boolean::class.java is the primitive boolean, matching inflate(LayoutInflater,
            // ViewGroup, boolean); passing false leaves attaching the view to the RecyclerView.
            val method = type?.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            binding = method?.invoke(null, LayoutInflater.from(context), parent,false) as VB
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return BindingViewHolder(binding!!)
    }

    fun setContext(context: Context?) {
        this.context = context
    }
}
