/*
 * Exercises recharge payment and the order lists against TestServer. It covers an Alipay recharge
 * first cancelled then paid, paying again and cancelling from a row, list refreshes and paging,
 * the consumer tab, and the pay callbacks' handling of bad data. Outcomes are read from RxBus
 * events that listen collects into events, from the server through AccountSubscribe, and from list
 * rows. PayTask.answerPaid(true) makes payments come back paid, so the test that sets it resets it
 * in a finally block.
 */
package com.bellerio.pay

import android.app.Activity
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.lib.pay.callback.factory.listener.PayResultCallback
import com.alipay.sdk.app.PayTask
import com.bellerio.account.R
import com.bellerio.account.activity.OrderActivity
import com.bellerio.account.activity.RechargeActivity
import com.bellerio.account.fragment.AccountFragment
import com.bellerio.account.fragment.ConsumerOrderFragment
import com.bellerio.account.fragment.RechargeOrderFragment
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.home.subscribe.HomeSubscribe
import com.bellerio.pay.model.PayModel
import com.bellerio.server.TestServer
import com.bellerio.server.TestServer.server
import com.bellerio.server.TestServer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class PayOrderTest {

    private val events = ArrayList<RxEvent>()

    private fun listen() = RxBus.getInstance().subscribeEvents { events.add(it) }

    private fun addOrders(count: Int) = repeat(count) {
        AccountSubscribe.addRecharge(HttpParams().append("points", "10").append("type", "1").map).blockingFirst()
    }

    /** The order page's recharge list, once its first page is shown. */
    private fun rechargeList(): RecyclerView {
        val page = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        lateinit var list: RecyclerView
        // A page still attaching its fragments has no RechargeOrderFragment yet. The early false
        // return keeps waiting instead of failing, and list is reassigned on each pass until the
        // first page's rows arrive.
        waitUntil {
            val fragment = page.supportFragmentManager.fragments.firstOrNull { it is RechargeOrderFragment }
            list = ((fragment as RechargeOrderFragment?) ?: return@waitUntil false).binding.xrvOrder.recyclerView
            (list.adapter?.itemCount ?: 0) > 0
        }
        return list
    }

    private fun RecyclerView.row(index: Int, id: Int): TextView {
        // Only laid-out rows have a view holder, so the index must be on screen or !! throws.
        return findViewHolderForAdapterPosition(index)!!.itemView.findViewById(id)
    }

    @Test
    fun rechargeByAlipayIsCancelledThenPaid() {
        TestServer.logIn("13750050001")
        listen()
        val account = AccountFragment()
        // AccountFragment is hosted on a plain FragmentActivity so its balance text can be checked
        // after the payment.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, account).commitNow()
        TestServer.settle()
        val page = Robolectric.buildActivity(RechargeActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.et_integral).setText("30")
        page.findViewById<android.view.View>(R.id.rl_alipay).performClick()
        page.findViewById<android.view.View>(R.id.btn_recharge).performClick()
        // Before answerPaid is set, the payment is answered as cancelled, and the cancel event
        // carries the new order's number.
        waitUntil { events.any { it.action == "com.bellerio.lpevidence.APP_PAY_CANCEL" } }
        val orderNo = events.first { it.action == "com.bellerio.lpevidence.APP_PAY_CANCEL" }.getStringExtra()
        val order = AccountSubscribe.getRechargeOrders(HttpParams().append("page", "1").map).blockingFirst().data.list[0]
        // The only order on the server is that one, still at status 0, and the recharge page stays
        // open for another try.
        assertEquals(orderNo to "0", order.orderNo to order.status)
        assertFalse(page.isFinishing)

        val list = rechargeList()
        // Alipay answers paid, and its notice to the server (markPaid) pays the new order.
        PayTask.answerPaid(true)
        try {
            page.findViewById<android.view.View>(R.id.btn_recharge).performClick()
            val orders = { AccountSubscribe.getRechargeOrders(HttpParams().append("page", "1").map).blockingFirst().data.list }
            // Polled without idling the main looper, so the paid answer reaches the app only after the notice.
            for (i in 0 until 500) if (orders().size < 2) Thread.sleep(20) else break
            // Of the two orders, the new one to settle is the one whose number differs from the
            // cancelled order's.
            server.markPaid(orders().first { it.orderNo != orderNo }.orderNo)
            // Two signs confirm the paid answer was acted on: the recharge page closes and the
            // account tab shows 30 points.
            waitUntil { page.isFinishing && account.binding.tvIntegral.text == "30" }
        } finally {
            PayTask.answerPaid(false)
        }
        assertTrue(events.any { it.action == "com.bellerio.lpevidence.APP_PAY_SUCCESS" })
        // The order list refreshes 5 s after the payment; so do those that earlier tests left open.
        waitUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_status)?.text == "已支付" }
        // Waits out the requests this test started so they cannot answer into the next test.
        TestServer.settle()
    }

    @Test
    fun payAgainThenCancelFromTheList() {
        TestServer.logIn("13750050002")
        addOrders(1)
        listen()
        val list = rechargeList()
        // Paying again from the row also ends in a cancel event, whose order number must match the
        // row's order number text.
        list.row(0, R.id.tv_pay).performClick()
        waitUntil { events.any { it.action == "com.bellerio.lpevidence.APP_PAY_CANCEL" } }
        assertEquals(list.row(0, R.id.tv_order_no).text, "订单号：" + events.last().getStringExtra())
        list.row(0, R.id.tv_cancel).performClick()
        // Cancelling asks for confirmation first, which the positive button gives.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { list.row(0, R.id.tv_status).text == "已取消" }
    }

    @Test
    fun aRefreshThatFindsNoOrdersLeavesNoRows() {
        TestServer.logIn("13750050005")
        addOrders(1)
        val list = rechargeList()
        // Another account, with no orders, signs in while the page stays open.
        TestServer.logIn("13750050006")
        // A cancel event makes the open list reload. With the new account's empty result, the
        // adapter must drop to no rows rather than keep the old ones.
        RxBus.getInstance().post(RxEvent("com.bellerio.lpevidence.APP_PAY_CANCEL"))
        waitUntil { list.adapter!!.itemCount == 0 }
        assertEquals(null, list.findViewHolderForAdapterPosition(0))
    }

    @Test
    fun consumerOrdersOnTheSecondTab() {
        TestServer.logIn("13750050004")
        // A zero-length timer with appType 2 creates the consumer order that the second tab should
        // list.
        HomeSubscribe.subscribeTimer(HttpParams().append("timeLength", "0").append("appType", "2").map).blockingFirst()
        val page = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        // The title bar's tab strip sits two groups deep, and child 1 of its first child is
        // clicked as the second tab.
        val strip = (page.findViewById<ViewGroup>(R.id.il_title).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        ((strip.getChildAt(0) as ViewGroup).getChildAt(1)).performClick()
        waitUntil {
            // Only a resumed ConsumerOrderFragment counts, so the wait ends once the second tab is
            // showing with a laid-out first row.
            val fragment = page.supportFragmentManager.fragments.firstOrNull { it is ConsumerOrderFragment && it.isResumed }
            (fragment as ConsumerOrderFragment?)?.binding?.xrvOrder?.recyclerView?.findViewHolderForAdapterPosition(0) != null
        }
        val list = (page.supportFragmentManager.fragments.first { it is ConsumerOrderFragment } as ConsumerOrderFragment).binding.xrvOrder.recyclerView
        assertEquals("录音取证  时长0秒", list.row(0, R.id.tv_type).text)
    }

    @Test
    fun nextPageLoadsOnlyWhileRowsAreMissing() {
        TestServer.logIn("13750050003")
        addOrders(12)
        val list = rechargeList()
        // Twelve orders with pages of 10: the first page shows 10, and scrolling to the end
        // fetches the remaining 2.
        assertEquals(10, list.adapter!!.itemCount)
        list.scrollBy(0, 100000)
        waitUntil { list.adapter!!.itemCount == 12 }
        // All 12 are shown: rows added since stay unasked for until a refresh.
        addOrders(10)
        list.scrollBy(0, 100000)
        // The sleep gives any request the scroll might start time to answer, and waitUntil { true
        // } idles the main looper once to deliver it. The count must still be 12.
        Thread.sleep(500)
        waitUntil { true }
        assertEquals(12, list.adapter!!.itemCount)
    }

    private fun payCallback(name: String, vararg args: Any): Any {
        // Loads the nested class of PayFactory with the given name and builds it through its first
        // declared constructor, with access forced.
        val cls = Class.forName("com.bellerio.pay.utils.factory.PayFactory\$$name")
        return cls.declaredConstructors[0].apply { isAccessible = true }.newInstance(*args)
    }

    private fun PayResultCallback.deliver(callback: String, model: PayModel?, vararg args: Any) {
        val observer = payCallback(callback, this, *args)
        // onSuccess is found by its PayModel parameter and invoked reflectively with model, which
        // may be null.
        observer.javaClass.getDeclaredMethod("onSuccess", PayModel::class.java).apply { isAccessible = true }.invoke(observer, model)
    }

    @Test
    fun payDataWithoutSignOrModelFailsTheOrder() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val result = ArrayList<String>()
        val callback = object : PayResultCallback() {
            override fun onOrderCreated() { result.add("created") }
            override fun onOrderFailed() { result.add("failed") }
        }
        // The arguments after the callback are order number R1 and the activity for Alipay, and
        // only the activity for WeChat. A model without a sign and a missing model must each
        // report failed.
        callback.deliver("AliPayCallback", PayModel(null, null, null, null, ""), "R1", WeakReference(activity))
        callback.deliver("WechatPayCallback", null, WeakReference(activity))
        assertEquals(listOf("failed", "failed"), result)

        listen()
        // With a sign present the order counts as created, and the payment still ends in a cancel
        // event tagged R1.
        callback.deliver("AliPayCallback", PayModel(null, null, null, null, "sign"), "R1", WeakReference(activity))
        waitUntil { events.any { it.action == "com.bellerio.lpevidence.APP_PAY_CANCEL" && it.getStringExtra() == "R1" } }
        assertEquals("created", result.last())
    }
}
