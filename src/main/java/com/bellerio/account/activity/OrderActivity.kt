/*
 * Hosts two order-list fragments in a ViewPager under an IndicatorLayout tab header and keeps the
 * two in sync both ways. Tapping an indicator moves the pager, and the pager's scroll, state and
 * selection events are forwarded to the indicator so it follows swipes. Labels and fragments are
 * matched only by index, so the label list and the fragment list must stay in the same order.
 */
package com.bellerio.account.activity

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.modules.account.adapter.OrderPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.account.databinding.ActivityOrderBinding
import com.bellerio.account.fragment.ConsumerOrderFragment
import com.bellerio.account.fragment.RechargeOrderFragment
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.common.widget.indicator.IndicatorLayout

@Route(path = "/account/OrderActivity")
class OrderActivity : BaseTitleActivity<ActivityOrderBinding>() {

    override fun initView() {
        super.initView()

        titleBuilder
            .setTitle("我的订单")
            .showBackButton()

        // Index 0 labels the recharge fragment and index 1 the consumer fragment, matching the
        // order they are added to views below.
        binding.ilTitle.setIndicatorData(listOf("充值订单", "消费订单"))

        val views = ArrayList<Fragment>()
        val rechargeOrderFragment = RechargeOrderFragment()
        val consumerOrderFragment = ConsumerOrderFragment()
        views.add(rechargeOrderFragment)
        views.add(consumerOrderFragment)
        val pagerAdapter = OrderPagerAdapter(supportFragmentManager, views)
        binding.vpContent.adapter = pagerAdapter
        // A limit of 1 keeps one neighbour page alive; with only two pages, both fragments stay
        // created while switching tabs.
        binding.vpContent.offscreenPageLimit = 1
    }

    override fun initListener() {
        super.initListener()

        binding.ilTitle.setOnIndicatorListener(object : IndicatorLayout.OnIndicatorListener {
            override fun onIndicatorSelected(position: Int) {
                // Changing currentItem makes the pager fire onPageSelected below, which passes the
                // new position back to the indicator.
                binding.vpContent.currentItem = position
            }
        })

        binding.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                binding.ilTitle.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.ilTitle.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.ilTitle.onPageSelected(position)
            }
        })
    }
}
