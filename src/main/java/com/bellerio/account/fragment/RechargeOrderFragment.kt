/*
 * Shows a paged list of recharge orders and lets the user pay for or cancel each one. A load
 * starts in onRefreshStart or onRefreshEnd, which hand the shared pageList to the presenter. The
 * presenter answers through showRechargeOrders or showError, which pass the adapter and pageList
 * to PageHandler. Payment-result events from RxBus and a successful recharge both reload the list
 * from the refreshed page state.
 */
package com.bellerio.account.fragment

import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import app.modules.account.R
import app.modules.account.adapter.RechargeOrderAdapter
import app.account.presenter.RechargeOrderPresenter
import app.account.contract.RechargeOrderContract
import app.module.common.widget.dialog.DialogHelper
import app.module.common.widget.dialog.listener.DialogCallback
import app.refresh.listener.RefreshActionListener
import util.handler.MainHandler
import com.bellerio.account.databinding.FragmentRechargeOrderBinding
import com.bellerio.account.model.RechargeOrderModel
import com.bellerio.common.base.BaseFragment
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.base.page.PageList
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.model.PageModel
import java.util.Timer
import java.util.TimerTask

class RechargeOrderFragment : BaseFragment<FragmentRechargeOrderBinding>(), RefreshActionListener,
    RechargeOrderContract.RechargeOrderView {


    /**
     * Starts empty and is filled by PageHandler.showPage, and the pay and cancel handlers read
     * rows from it by position.
     */
    private val adapter: RechargeOrderAdapter by lazy {
        RechargeOrderAdapter(ArrayList())
    }

    /**
     * The same instance carries paging state between the refresh and load-more calls and the
     * presenter and PageHandler.
     */
    private val pageList: PageList by lazy {
        PageList()
    }

    private val presenter: RechargeOrderPresenter by lazy {
        createPresenter(RechargeOrderPresenter::class.java)
    }

    override fun initView() {
        super.initView()
        // A span count of 1 gives a single-column list.
        binding.xrvOrder.recyclerView.layoutManager = GridLayoutManager(context, 1)
        binding.xrvOrder.recyclerView.adapter = adapter
        binding.xrvOrder.setPullRefreshEnabled(0, 0, false, false)
    }

    override fun onRefreshStart() {
        pageList.onRefresh()
        presenter.loadRechargeOrders(pageList)
    }

    /**
     * Load-more fetches again only when pageList.onLoad() returns true; otherwise it just ends the
     * load-more indicator.
     */
    override fun onRefreshEnd() {
        if (pageList.onLoad()) {
            presenter.loadRechargeOrders(pageList)
        } else {
            binding.xrvOrder.loadMoreComplete()
        }
    }

    /**
     * Uses the same empty-state image and text as showRechargeOrders, plus the adapter's current
     * row count.
     */
    override fun showError(throwable: Throwable?, errorMsg: String?) {
        PageHandler.setListEmptyState(
            binding.xrvOrder,
            false,
            errorMsg,
            adapter.getData().size,
            R.drawable.img_data_order_empty, "无订单"
        )
    }

    /**
     * After a recharge call succeeds, the list is reloaded through the refresh path instead of
     * changing the one row.
     */
    override fun onRechargeSuccess() {
        onRefreshStart()
    }

    override fun showRechargeOrders(rechargeOrders: PageModel<RechargeOrderModel>?) {
        // A null page throws here through !!, so the presenter has to deliver a non-null result.
        PageHandler.showPage(binding.xrvOrder, adapter, pageList, rechargeOrders!!, R.drawable.img_data_order_empty, "无订单")
    }

    override fun initData() {
        super.initData()
        // The first load uses the same refresh path as pull-to-refresh.
        onRefreshStart()
    }

    override fun initListener() {
        super.initListener()
        // React to payment results
        addDisposable(RxBus.getInstance().subscribeEvents { event ->
            when (event.action) {
                "com.bellerio.lpevidence.APP_PAY_SUCCESS" -> {
                    showLoading()
                    // The refresh and the points-update event run 5 seconds after a payment
                    // success, and the loading indicator stays up for that whole wait. The timer
                    // ends with its one task, and a page closed by then is not refreshed.
                    val timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            timer.cancel()
                            // TimerTask.run executes on the timer's own thread, so the UI work is
                            // posted to the main looper.
                            MainHandler(Looper.getMainLooper()).post {
                                hideLoading()
                                RxBus.getInstance()
                                    .post(RxEvent("com.bellerio.lpevidence.APP_USER_POINTS_UPDATE"))
                                if (view != null) onRefreshStart()
                            }
                        }
                    }, 5 * 1000)
                }
                "com.bellerio.lpevidence.APP_PAY_FAILURE" -> onRefreshStart()
                "com.bellerio.lpevidence.APP_PAY_CANCEL" -> onRefreshStart()
                else -> {}
            }
        })
        binding.xrvOrder.setOnEmptyViewClickListener { onRefreshStart() }
        // The fragment itself receives the list's refresh callbacks, so they run onRefreshStart
        // and onRefreshEnd above.
        binding.xrvOrder.setOnXRefreshListener(this)
        adapter.setOnOrderActionListener(object : RechargeOrderAdapter.OnOrderActionListener {
            override fun onPay(position: Int) {
                // Position indexes the adapter data at tap time; a null orderNo or payType throws
                // through !!.
                val rechargeOrderModel = adapter.getData()[position]
                val orderNo = rechargeOrderModel.orderNo
                val payType = rechargeOrderModel.payType
                presenter.rechargePay(orderNo!!, payType!!)
            }

            override fun onCancel(position: Int) {
                DialogHelper
                    .create(context)
                    .setCallback(object : DialogCallback {
                        override fun onConfirm() {
                            // The order is looked up again on confirm, so it is whatever row sits
                            // at that position when the dialog is confirmed.
                            val orderNo = adapter.getData()[position].orderNo
                            presenter.cancelRechargeOrder(orderNo!!)
                        }

                        // Dismissing the dialog leaves the order untouched.
                        override fun onCancel() {}
                    })
                    .setContent("取消订单", "是否取消该订单充值？", "确认", "取消")
                    .show()
            }
        })
    }

}
