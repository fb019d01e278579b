package app.modules.account.adapter

import app.common.binding.adapter.BindingViewHolder
import app.common.binding.adapter.ViewBindingAdapter
import com.bellerio.account.databinding.ItemConsumerOrderBinding
import com.bellerio.account.model.ConsumerOrderModel

/**
 * Points spent on captures, one row a capture.
 */
class ConsumerOrderAdapter(data: ArrayList<ConsumerOrderModel>) :
    ViewBindingAdapter<ConsumerOrderModel, ItemConsumerOrderBinding>(data) {

    override fun bindItem(holder: BindingViewHolder, item: ConsumerOrderModel?) {
        val binding = holder.getBinding<ItemConsumerOrderBinding>()
        binding.tvOrderNo.text = "订单号：${item?.orderNo}"
        binding.tvType.text = "${item?.appType}  时长${item?.timeLength}秒"
        binding.tvPoints.text = "消费${item?.points}积分"
        binding.tvTime.text = item?.createTime
    }
}
