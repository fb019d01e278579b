/*
 * Covers real-name submission and the business licence page, answering each album pick with a
 * small temporary file so that uploads reach the test server. pickPhoto() checks that a tap asks
 * for a picked image and then feeds the result back. The tests wait for the image to show, or for
 * the upload area to hide, before going on. Results are confirmed in three places: on the server
 * through AccountSubscribe, on the bus through RxBus events, and in the status AccountHelper
 * stores.
 */
package com.bellerio.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.bellerio.account.activity.BusinessLicenseActivity
import com.bellerio.account.activity.PersonSubmitActivity
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.bus.RxBus
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.server.TestServer
import com.bellerio.server.TestServer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RealNameAuthTest {

    @Before
    fun settleEarlierRequests() = TestServer.settle()

    /** Taps [view], which opens the album, and answers with a photo file. */
    private fun Activity.pickPhoto(view: View) {
        view.performClick()
        // Takes the pending for-result request, so the answer below goes back to the request code
        // the page used.
        val request = shadowOf(this).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, request.action)
        // Only the file's bytes are uploaded, and 64 bytes are enough for a non-empty upload.
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Answers as the album would, with RESULT_OK and the picked file's URI.
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    }

    @Test
    fun submitWithThreePhotosPutsTheUserInReview() {
        TestServer.logIn("13700004011")
        val events = ArrayList<String>()
        RxBus.getInstance().subscribeEvents { events.add(it.action) }
        val page = Robolectric.buildActivity(PersonSubmitActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.et_name).setText("张三")
        page.binding.tvSex.performClick()
        // Item 1 of the sex dialog is the value the server later returns as "女".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        page.binding.etIdCard.setText("110101199001011234")
        page.binding.etAddress.setText("北京市")
        for (image in listOf(page.binding.ivIdCardFront, page.binding.ivIdCardReverse, page.binding.ivIdCard)) {
            // The tap goes to each image's parent view, which opens the album; waiting for each
            // image before the next keeps the picks in order.
            page.pickPhoto(image.parent as View)
            waitUntil { image.drawable != null }
        }
        page.binding.btnSubmit.performClick()
        waitUntil { page.isFinishing }
        // After submitting, the user is under review, with status "2" both locally and on the
        // server.
        assertEquals("2", AccountHelper.getUserStatus())
        assertTrue("com.bellerio.lpevidence.APP_USER_INFO_UPDATE" in events)
        val info = AccountSubscribe.getUserInfo().blockingFirst().data
        assertEquals("2", info.userStatus)
        assertEquals("女", info.authorSex)
        // The server stores uploaded photos under a "files/" path.
        assertTrue(info.authorHand!!.startsWith("files/"))
    }

    @Test
    fun businessLicenceUploadsWhenEditableAndReturnsThePath() {
        TestServer.logIn("13700004012")
        val editable = Intent().putExtra("pageType", "0")
        val page = Robolectric.buildActivity(BusinessLicenseActivity::class.java, editable).setup().get()
        // pageType "0" makes the page editable, so tapping the upload area opens the album.
        page.pickPhoto(page.binding.llSubmit)
        waitUntil { page.binding.llSubmit.visibility == View.GONE }
        page.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null)
        // Going back returns result code 10003, with the uploaded path in "imagePath".
        assertEquals(10003, shadowOf(page).resultCode)
        assertTrue(shadowOf(page).resultIntent.getStringExtra("imagePath")!!.startsWith("files/"))

        val readOnly = Intent().putExtra("pageType", "1").putExtra("imagePath", "files/app.apk")
        val view = Robolectric.buildActivity(BusinessLicenseActivity::class.java, readOnly).setup().get()
        assertEquals(View.GONE, view.binding.tvTips.visibility)
        view.binding.ivBusinessLicense.performClick()
        // In read-only mode, tapping the image opens no picker.
        assertNull(shadowOf(view).nextStartedActivityForResult)
    }
}
