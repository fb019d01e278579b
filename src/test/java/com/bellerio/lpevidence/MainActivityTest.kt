/*
 * Tests the main screen with a freshly registered user: its three tabs, the home status line that
 * follows real-name approval, the home entries that open their screens only at status 3, and the
 * return to the start screen on logout. JUnit sets the mobile property while building each test
 * instance, before the @Before method logs that number in. So each test works with its own number.
 */
package com.bellerio.lpevidence

import android.Manifest
import android.view.View
import com.bellerio.account.fragment.AccountFragment
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.home.activity.FeedBackActivity
import com.bellerio.home.activity.RecordActivity
import com.bellerio.home.activity.ScreenActivity
import com.bellerio.home.activity.ShotActivity
import com.bellerio.home.activity.VideoTapeActivity
import com.bellerio.home.activity.YaseaActivity
import com.bellerio.home.fragment.HomeFragment
import com.bellerio.lpevidence.activity.MainActivity
import com.bellerio.lpevidence.activity.StartActivity
import com.bellerio.server.TestServer
import com.bellerio.server.TestServer.waitUntil
import evidence.fragment.EvidenceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun logIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        TestServer.logIn(mobile)
    }

    /**
     * Last four digits of the nanosecond clock, zero-padded. A clock of 123456789 gives 6789 and
     * "13900006789", and one ending in 42 gives "0042" and "13900000042".
     */
    private val mobile = "1390000" + (System.nanoTime() % 10000).toString().padStart(4, '0')

    private fun open() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun threeTabs() {
        val main = open()
        // single throws unless exactly one fragment is visible, so each check also proves the
        // other tabs are hidden.
        val visible = { main.supportFragmentManager.fragments.single { it.isVisible } }
        assertTrue(visible() is HomeFragment)
        main.binding.tvEvidence.performClick()
        assertTrue(visible() is EvidenceFragment)
        main.binding.tvAccount.performClick()
        assertTrue(visible() is AccountFragment)
    }

    @Test
    fun homeStatusLineFollowsAnApprovalSeenByTheAccountTab() {
        val main = open()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        assertEquals(View.VISIBLE, home.binding.llAuthentication.visibility)
        main.binding.tvAccount.performClick()
        // The real-name data goes straight through the service and is then approved on the server.
        // refreshData makes the account tab fetch the user again, after which the stored status
        // becomes 3.
        AccountSubscribe.submitRealNameAuth(HttpParams().append("userName", "张三").append("sex", "0").map).blockingFirst()
        TestServer.server.approve(mobile)
        main.supportFragmentManager.fragments.filterIsInstance<AccountFragment>().single().refreshData()
        waitUntil { AccountHelper.getUserStatus() == "3" }
        main.binding.tvHome.performClick()
        assertEquals(View.GONE, home.binding.llAuthentication.visibility)
    }

    @Test
    fun homeEntriesOpenTheirScreensOnceAuthenticated() {
        val main = open()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        home.binding.tvShot.performClick()
        // Without status 3 the entry starts nothing and only shows a toast.
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("用户未实名认证，不允许其他操作", ShadowToast.getTextOfLatestToast())

        // Setting status 3 locally is enough here. Each click below must start its own screen from
        // the main activity, consumed in order.
        AccountHelper.setUserStatus("3")
        for ((entry, screen) in listOf(
            home.binding.tvShot to ShotActivity::class.java, home.binding.tvRecord to RecordActivity::class.java,
            home.binding.tvVideoTape to VideoTapeActivity::class.java, home.binding.tvScreen to ScreenActivity::class.java,
            home.binding.tvFeedback to FeedBackActivity::class.java
        )) {
            entry.performClick()
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component?.className)
        }
        // Live goes through a request and starts its screen from the application, so that start is
        // awaited on the application shadow.
        home.binding.tvLive.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.peekNextStartedActivity() != null }
        assertEquals(YaseaActivity::class.java.name, app.nextStartedActivity.component?.className)
    }

    @Test
    fun logoutReturnsToTheStart() {
        val main = open()
        // logout alone, with no click, finishes the main screen and starts the start screen.
        AccountHelper.logout()
        waitUntil { main.isFinishing }
        assertEquals(StartActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
