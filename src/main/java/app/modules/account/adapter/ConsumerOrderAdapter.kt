package app.modules.account.adapter

import app.common.binding.adapter.BindingViewHolder
import app.common.binding.adapter.ViewBindingAdapter
import com.bellerio.account.databinding.ItemConsumerOrderBinding
import com.bellerio.account.model.ConsumerOrderModel

/**
 * Points spent on captures; appType "1" to "4" is photo, audio, video and screen recording.
 */
class ConsumerOrderAdapter(data: ArrayList<ConsumerOrderModel>) :
    ViewBindingAdapter<ConsumerOrderModel, ItemConsumerOrderBinding>(data) {

    private val types = mapOf("1" to "拍照取证", "2" to "录音取证", "3" to "录像取证", "4" to "录屏取证")

    override fun bindItem(holder: BindingViewHolder, item: ConsumerOrderModel?) {
        val binding = holder.getBinding<ItemConsumerOrderBinding>()
        binding.tvOrderNo.text = "订单号：${item?.orderNo}"
        binding.tvType.text = "${types[item?.appType] ?: ""}  时长${item?.timeLength}秒"
        binding.tvPoints.text = "消费${item?.points}积分"
        binding.tvTime.text = item?.createTime
    }
}
