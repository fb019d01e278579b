/*
 * Shows the consumer's orders as a paged list in a refreshable list view. The first load runs from
 * lazyLoad through onRefreshStart, which resets pageList and asks the presenter for orders. The
 * presenter answers through showConsumerOrders or showError, and PageHandler draws either the page
 * or an empty state. pageList and adapter are shared across refresh, load-more and error handling,
 * and a pay-success bus event triggers a delayed reload.
 */
package com.bellerio.account.fragment

import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import com.bellerio.account.databinding.FragmentConsumerOrderBinding
import com.bellerio.account.model.ConsumerOrderModel
import app.modules.account.R
import app.modules.account.adapter.ConsumerOrderAdapter
import app.account.contract.ConsumerOrderContract
import app.modules.account.presenter.ConsumerOrderPresenter
import app.modules.common.ui.list.listener.OnEmptyViewClickListener
import app.refresh.listener.RefreshActionListener
import com.bellerio.common.base.BaseFragment
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.base.page.PageList
import com.bellerio.common.bus.RxBus
import com.bellerio.common.model.PageModel
import util.handler.MainHandler
import java.util.Timer
import java.util.TimerTask

class ConsumerOrderFragment : BaseFragment<FragmentConsumerOrderBinding>(),
    RefreshActionListener, ConsumerOrderContract.ConsumerOrderView {

    /**
     * Starts with no data, so before the first page arrives an error sees a zero item count.
     */
    private val adapter: ConsumerOrderAdapter by lazy {
        ConsumerOrderAdapter(arrayListOf())
    }
    /**
     * Keeps the paging position between calls and is handed to both the presenter and PageHandler.
     */
    private val pageList: PageList by lazy {
        PageList()
    }
    private val presenter: ConsumerOrderPresenter by lazy {
        createPresenter(ConsumerOrderPresenter::class.java)
    }

    override fun initView() {
        super.initView()

        binding.xrvOrder.recyclerView.layoutManager = GridLayoutManager(context, 1)
        binding.xrvOrder.recyclerView.adapter = adapter
        binding.xrvOrder.setPullRefreshEnabled(0, 0, false, false)
    }

    override fun onRefreshStart() {
        // Resets paging so the request fetches the first page again.
        pageList.onRefresh()
        presenter.loadConsumerOrders(pageList)
    }

    override fun onRefreshEnd() {
        // Another page is requested only when onLoad returns true; otherwise the load-more
        // indicator is stopped without a request.
        if (pageList.onLoad()) {
            presenter.loadConsumerOrders(pageList)
        } else {
            binding.xrvOrder.loadMoreComplete()
        }
    }

    override fun showError(error: Throwable?, msg: String?) {
        // Passes the current item count along with the message, so PageHandler can take the rows
        // already shown into account.
        PageHandler.setListEmptyState(
            binding.xrvOrder,
            false,
            msg,
            adapter.getData().size,
            R.drawable.img_data_order_empty,
            "无订单"
        )
    }

    override fun showConsumerOrders(model: PageModel<ConsumerOrderModel>?) {
        // The double-bang throws if the presenter hands back a null page.
        PageHandler.showPage(binding.xrvOrder, adapter, pageList, model!!, R.drawable.img_data_order_empty, "无订单")
    }

    override fun lazyLoad() {
        super.lazyLoad()
        onRefreshStart()
    }

    override fun initListener() {
        super.initListener()

        //注册订单更新事件
        addDisposable(
            RxBus.getInstance()
                .subscribeEvents {
                    // Actions other than pay success are ignored.
                    when (it.action) {
                        "com.bellerio.lpevidence.APP_PAY_SUCCESS" -> {
                            //支付成功后，隔5秒刷新订单
                            // The timer ends with its one task, and a page closed by then is not refreshed.
                            val timer = Timer()
                            timer.schedule(object : TimerTask() {
                                // This runs on the Timer's own thread, so the reload is posted to
                                // the main looper before it touches the list.
                                override fun run() {
                                    timer.cancel()
                                    //异步刷新订单
                                    MainHandler(
                                        Looper.getMainLooper()
                                    ).post {
                                        if (view != null) onRefreshStart()
                                    }
                                }
                            }, 5000)
                        }
                    }
                }
        )
        // Tapping the empty view reloads from the first page.
        binding.xrvOrder.setOnEmptyViewClickListener(object : OnEmptyViewClickListener {
            override fun onEmptyViewClick() {
                onRefreshStart()
            }
        })
        // Makes the list view call onRefreshStart and onRefreshEnd on this fragment.
        binding.xrvOrder.setOnXRefreshListener(this)
    }
}
