/*
 * Checks two things: that the feedback form reaches the server with its content, kind and app
 * version, and that the picture viewer pages the files it is given and closes on a tap. Before
 * each test it waits for requests earlier tests left running.
 */
package com.bellerio.home

import android.content.Intent
import com.bellerio.home.activity.ExtendedActivity
import com.bellerio.home.activity.FeedBackActivity
import com.bellerio.server.TestServer
import com.bellerio.server.TestServer.server
import com.bellerio.server.TestServer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FeedBackAndViewerTest {

    @Before
    fun settleEarlierRequests() = TestServer.settle()

    @Test
    fun feedbackReachesTheServer() {
        TestServer.logIn("13700004021")
        val page = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        // Checking this toggle is what the server is expected to record as type 2.
        page.binding.tbAuthentication.isChecked = true
        page.binding.etDescribe.setText("认证一直在审核中")
        page.binding.btnSubmit.performClick()
        waitUntil { page.isFinishing }
        val sent = server.feedbacks().last()
        assertEquals("认证一直在审核中", sent["content"])
        assertEquals("2", sent["type"])
        assertEquals("1.0.0", sent["version"])
    }

    @Test
    fun viewerPagesThePicturesAndClosesOnATap() {
        // Two empty temporary .jpg files, passed as a string list under filePath, should give the
        // pager two pages.
        val files = arrayListOf(File.createTempFile("one", ".jpg").path, File.createTempFile("two", ".jpg").path)
        val page = Robolectric.buildActivity(ExtendedActivity::class.java, Intent().putExtra("filePath", files)).setup().get()
        val pager = page.binding.mExtendedViewpager
        assertEquals(2, pager.adapter!!.count)
        pager.getChildAt(0).performClick()
        assertTrue(page.isFinishing)
    }
}
