/*
 * Tests the account centre fragment against the test server. A user is logged in on the server and
 * the fragment is shown in a bare activity. Its labels and its click routing are then checked as
 * the stored user status changes. open() waits for the status label as the sign that loading has
 * finished, and click() reports which page a tap started. The status is changed directly through
 * AccountHelper partway through a test, so the routing follows the stored value at the moment of
 * the tap.
 */
package com.bellerio.account

import android.app.AlertDialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bellerio.account.activity.CompanyActivity
import com.bellerio.account.activity.PersonActivity
import com.bellerio.account.activity.PersonSubmitActivity
import com.bellerio.account.activity.RechargeActivity
import com.bellerio.account.fragment.AccountFragment
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.server.TestServer
import com.bellerio.server.TestServer.server
import com.bellerio.server.TestServer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountCentreTest {

    /**
     * Settles the shared server before each test; tests share the server, and each one logs in a
     * different number.
     */
    @Before
    fun settleEarlierRequests() = TestServer.settle()

    /**
     * Built on first use, once per test instance, and shared by open() and click().
     */
    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    /** Shows the account centre once it has loaded what the server holds. */
    private fun open(): AccountFragment {
        val fragment = AccountFragment()
        // commitNow attaches the fragment at once, so its binding exists before the wait below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitUntil { fragment.binding.tvUserState.text.isNotEmpty() }
        return fragment
    }

    private fun click(view: View): String? {
        view.performClick()
        // Takes the next started activity off the queue, so each call sees only the page its own
        // tap opened; null means the tap stayed on this page.
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun showsServerPointsAndGatesRechargeInReview() {
        TestServer.logIn("13700004001")
        // A recharge order for 30 points is created and marked paid on the server, so the page has
        // points to load.
        server.markPaid(AccountSubscribe.addRecharge(HttpParams().append("points", "30").map).blockingFirst().data.orderNo)
        // Submitting real-name details moves the user to status "2", under review.
        AccountSubscribe.submitRealNameAuth(HttpParams().append("userName", "张三").append("sex", "0").map).blockingFirst()
        val page = open()
        // Points load separately from the status label, so they get their own wait.
        waitUntil { page.binding.tvIntegral.text == "30" }
        assertEquals("认证中", page.binding.tvUserState.text)
        assertEquals("2", AccountHelper.getUserStatus())
        assertNull(click(page.binding.tvRecharge))
        assertEquals("实名认证通过后才能进行积分充值", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun statusBranches() {
        TestServer.logIn("13700004002")
        val page = open()
        assertEquals(View.VISIBLE, page.binding.tvAuthentication.visibility)
        // not yet submitted: recharge, information and orders all lead to the submission page
        assertEquals(PersonSubmitActivity::class.java.name, click(page.binding.tvRecharge))
        assertEquals(PersonSubmitActivity::class.java.name, click(page.binding.rlOrder))
        // Status "4" blocks orders with a toast; status "3" below opens recharge and the personal
        // information page.
        AccountHelper.setUserStatus("4")
        assertNull(click(page.binding.rlOrder))
        assertEquals("实名认证通过后才能查看订单", ShadowToast.getTextOfLatestToast())
        AccountHelper.setUserStatus("3")
        assertEquals(RechargeActivity::class.java.name, click(page.binding.tvRecharge))
        assertEquals(PersonActivity::class.java.name, click(page.binding.rlInformation))
        // setStatus is a separate value from the user status; "2" sends the information row to the
        // company page instead.
        AccountHelper.setStatus("2")
        assertEquals(CompanyActivity::class.java.name, click(page.binding.rlInformation))
        page.binding.rlSignOut.performClick()
        // Sign-out goes through a confirmation dialog, and only its positive button logs the user
        // out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { !AccountHelper.isLoggedIn() }
        assertEquals("成功退出", ShadowToast.getTextOfLatestToast())
    }
}
