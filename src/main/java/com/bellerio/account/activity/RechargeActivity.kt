package com.bellerio.account.activity

import android.view.View
import app.account.contract.RechargeContract
import app.account.presenter.RechargePresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.account.R
import com.bellerio.account.databinding.ActivityRechargeBinding
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.utils.helper.AccountHelper

/**
 * Buys points: type "1" pays with Alipay, "2" with WeChat Pay. A paid recharge updates the points
 * shown elsewhere and closes the page; a cancelled or failed one stays here.
 */
@Route(path = "/account/RechargeActivity")
class RechargeActivity : BaseTitleActivity<ActivityRechargeBinding>(), RechargeContract.RechargeView,
    View.OnClickListener {

    private val presenter: RechargePresenter by lazy {
        createPresenter(RechargePresenter::class.java)
    }

    private var payType = "1"

    override fun initView() {
        super.initView()
        titleBuilder
            .setTitle("积分充值")
            .showBackButton()
        binding.tvIntegral.text = "当前积分：${AccountHelper.getPoints()}"
        selectPayType("1")
    }

    override fun initListener() {
        super.initListener()
        setOnClickListeners(this, binding.ivClear, binding.rlAlipay, binding.rlWechat, binding.btnRecharge)
        addDisposable(RxBus.getInstance().subscribeEvents { event ->
            if (event.action == "com.bellerio.lpevidence.APP_PAY_SUCCESS") {
                RxBus.getInstance().post(RxEvent("com.bellerio.lpevidence.APP_USER_POINTS_UPDATE"))
                finish()
            }
        })
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.ivClear -> binding.etIntegral.setText("")
            binding.rlAlipay -> selectPayType("1")
            binding.rlWechat -> selectPayType("2")
            binding.btnRecharge -> presenter.recharge(textOf(binding.etIntegral), payType)
        }
    }

    private fun selectPayType(type: String) {
        payType = type
        binding.ivAlipayCheck.setImageResource(if (type == "1") R.drawable.ic_check_fill else R.drawable.ic_check_unfill)
        binding.ivWechatCheck.setImageResource(if (type == "2") R.drawable.ic_check_fill else R.drawable.ic_check_unfill)
    }
}
