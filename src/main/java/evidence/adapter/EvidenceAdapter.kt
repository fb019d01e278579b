/*
 * Binds each EvidenceModel row into an ItemEvidenceBinding by picking a state icon from the item's
 * appType text, then filling the code, title and save-time labels. The base ViewBindingAdapter
 * holds the list and calls bindItem for each row.
 */
package evidence.adapter

import android.annotation.SuppressLint
import app.common.binding.adapter.BindingViewHolder
import app.common.binding.adapter.ViewBindingAdapter
import com.bellerio.evidence.R
import com.bellerio.evidence.databinding.ItemEvidenceBinding
import com.bellerio.evidence.model.EvidenceModel

@SuppressLint("SetTextI18n")
class EvidenceAdapter(list: MutableList<EvidenceModel>) : ViewBindingAdapter<EvidenceModel, ItemEvidenceBinding>(list) {

    override fun bindItem(holder: BindingViewHolder, item: EvidenceModel?) {
        if (null != item) {
            holder.getBinding<ItemEvidenceBinding>().run {
                // A null appType becomes an empty string, so every contains check fails and the
                // row falls through to ic_mobile.
                val appType = item.appType ?: ""

                // Branches are tested top to bottom, so an appType containing several of these
                // substrings gets the icon of the first one that matches.
                when {
                    appType.contains("拍照") -> {
                        ivState.setImageResource(R.drawable.ic_camera)
                    }
                    appType.contains("录像") -> {
                        ivState.setImageResource(R.drawable.ic_screen)
                    }
                    appType.contains("录音") -> {
                        ivState.setImageResource(R.drawable.ic_record)
                    }
                    else -> {
                        ivState.setImageResource(R.drawable.ic_mobile)
                    }
                }

                // If baoquan is nullable and null, Kotlin's string template prints the text "null"
                // after the prefix.
                tvCode.text = "编号:${item.baoquan}"

                tvCompanyName.text = item.title

                tvDate.text = item.saveTime
            }
        }
    }
}
