/*
 * Binds each row with an icon picked from appType, the appType and title, saveTime, a fixed
 * not-uploaded label and zero progress. A tap reports the row's adapter position to the single
 * nested OnItemClickListener, and iconOf is shared with EvidenceSearchAdapter.
 */
package com.bellerio.evidence.adapter

import app.common.binding.adapter.BindingViewHolder
import app.common.binding.adapter.ViewBindingAdapter
import com.bellerio.evidence.R
import com.bellerio.evidence.databinding.ItemEvidenceExtrasBinding
import com.bellerio.evidence.model.EvidenceModel

/**
 * Captures not yet uploaded: none of their upload has reached the server.
 */
class EvidenceExtrasListAdapter(data: MutableList<EvidenceModel>) :
    ViewBindingAdapter<EvidenceModel, ItemEvidenceExtrasBinding>(data) {

    private var onItemClickListener: OnItemClickListener? = null

    override fun bindItem(holder: BindingViewHolder, item: EvidenceModel?) {
        val binding = holder.getBinding<ItemEvidenceExtrasBinding>()
        binding.ivState.setImageResource(iconOf(item?.appType))
        binding.tvCode.text = item?.appType
        binding.tvCompanyName.text = item?.title
        binding.tvDate.text = item?.saveTime
        binding.tvState.text = "未上传"
        binding.arcProgress.progress = 0
        // The position is read at tap time, so it follows any moves since binding; it can be
        // RecyclerView.NO_POSITION while an update is pending.
        binding.root.setOnClickListener { onItemClickListener?.onItemClick(holder.bindingAdapterPosition) }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    companion object {
        /** The icon of a kind of evidence, as EvidenceAdapter picks it. */
        @JvmStatic
        fun iconOf(appType: String?): Int = when {
            appType == null -> R.drawable.ic_mobile
            appType.contains("拍照") -> R.drawable.ic_camera
            appType.contains("录像") -> R.drawable.ic_screen
            appType.contains("录音") -> R.drawable.ic_record
            else -> R.drawable.ic_mobile
        }
    }
}
