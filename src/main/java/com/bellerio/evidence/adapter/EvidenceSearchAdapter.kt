/*
 * Binds search results with the same icons as EvidenceExtrasListAdapter.iconOf and shows the
 * baoquan after a label; a null item shows "null" after that label. Taps go through the base
 * adapter's listener, which EvidenceSearchActivity sets.
 */
package com.bellerio.evidence.adapter

import app.common.binding.adapter.BindingViewHolder
import app.common.binding.adapter.ViewBindingAdapter
import com.bellerio.evidence.databinding.ItemEvidenceSearchBinding
import com.bellerio.evidence.model.EvidenceModel

/**
 * Evidence found by a keyword.
 */
class EvidenceSearchAdapter(data: MutableList<EvidenceModel>) :
    ViewBindingAdapter<EvidenceModel, ItemEvidenceSearchBinding>(data) {

    override fun bindItem(holder: BindingViewHolder, item: EvidenceModel?) {
        val binding = holder.getBinding<ItemEvidenceSearchBinding>()
        binding.ivState.setImageResource(EvidenceExtrasListAdapter.iconOf(item?.appType))
        binding.tvCode.text = "编号:${item?.baoquan}"
        binding.tvCompanyName.text = item?.title
        binding.tvDate.text = item?.saveTime
    }
}
