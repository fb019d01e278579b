package app.modules.account.adapter

import android.view.View
import app.common.binding.adapter.BindingViewHolder
import app.common.binding.adapter.ViewBindingAdapter
import com.bellerio.account.databinding.ItemRechargeOrderBinding
import com.bellerio.account.model.RechargeOrderModel

/**
 * Recharge orders; an unpaid one ("0") offers to pay it or cancel it.
 */
class RechargeOrderAdapter(data: ArrayList<RechargeOrderModel>) :
    ViewBindingAdapter<RechargeOrderModel, ItemRechargeOrderBinding>(data) {

    private var onOrderActionListener: OnOrderActionListener? = null

    override fun bindItem(holder: BindingViewHolder, item: RechargeOrderModel?) {
        val binding = holder.getBinding<ItemRechargeOrderBinding>()
        binding.tvOrderNo.text = "订单号：${item?.orderNo}"
        binding.tvPoints.text = "${item?.points}积分  ￥${item?.money}  ${if ("2" == item?.payType) "支付宝" else "微信"}"
        binding.tvTime.text = item?.createTime
        binding.tvStatus.text = when (item?.status) {
            "0" -> "待支付"
            "1" -> "已支付"
            else -> "已取消"
        }
        val actions = if ("0" == item?.status) View.VISIBLE else View.GONE
        binding.tvPay.visibility = actions
        binding.tvCancel.visibility = actions
        binding.tvPay.setOnClickListener { onOrderActionListener?.onPay(holder.bindingAdapterPosition) }
        binding.tvCancel.setOnClickListener { onOrderActionListener?.onCancel(holder.bindingAdapterPosition) }
    }

    fun setOnOrderActionListener(listener: OnOrderActionListener) {
        onOrderActionListener = listener
    }

    interface OnOrderActionListener {
        fun onPay(position: Int)

        fun onCancel(position: Int)
    }
}
