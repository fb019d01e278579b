/*
 * Runs the evidence features end to end against the test server. It covers saving a photo capture
 * on the submit page, the tabbed lists that show it, search, the detail and certificate pages,
 * paging, the local list of captures not yet uploaded, and the row icons. submit() writes a
 * capture file, opens the submit page with it and saves, then waits for the RxBus extras-update
 * event that @Before collects into events. tabs() and page() find the list fragments inside the
 * tab page by their "requestId" argument, and rows() waits for a list to fill before returning its
 * data. A failed upload keeps the capture in local storage through EvidenceHelper, and a
 * successful one leaves nothing there.
 */
package com.bellerio.evidence

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.binding.adapter.BaseBindingAdapter
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.config.AppConfig
import com.bellerio.common.model.ExtrasDBModel
import com.bellerio.common.utils.helper.EvidenceHelper
import com.bellerio.evidence.activity.EvidenceDetailActivity
import com.bellerio.evidence.activity.EvidenceSearchActivity
import com.bellerio.evidence.activity.EvidenceSubmitActivity
import com.bellerio.evidence.fragment.EvidenceExtrasListFragment
import com.bellerio.evidence.fragment.EvidenceListFragment
import com.bellerio.evidence.model.EvidenceModel
import com.bellerio.evidence.subscribe.EvidenceSubscribe
import com.bellerio.home.activity.PdfActivity
import com.bellerio.server.TestServer
import com.yanzhenjie.permission.bridge.BridgeActivity
import com.yanzhenjie.permission.bridge.BridgeService
import com.bellerio.server.TestServer.waitUntil
import evidence.adapter.EvidenceAdapter
import evidence.fragment.EvidenceFragment
import evidence.presenter.EvidenceListPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EvidenceTest {

    /**
     * Filled by a bus subscription made before each test; submit() clears it so that its wait sees
     * only its own event.
     */
    private val events = ArrayList<String>()

    @Before
    fun listen() {
        RxBus.getInstance().subscribeEvents { events.add(it.action) }
    }

    /** Saves a photo capture with [tag] on the submit page, as the photo page opens it. */
    private fun submit(tag: String): EvidenceSubmitActivity {
        // Reads the server's base URL before the page sends its upload.
        TestServer.server.baseUrl()
        events.clear()
        // Both the file name and the file content come from the tag, so captures with different
        // tags never share a file.
        val file = File(AppConfig.ROOT_PATH, "$tag.jpg").apply { parentFile?.mkdirs(); writeBytes(tag.toByteArray()) }
        val now = System.currentTimeMillis()
        val intent = Intent(RuntimeEnvironment.getApplication(), EvidenceSubmitActivity::class.java)
            .putExtra("bundleBean", ExtrasDBModel(file.path, 60, now, now, file.path, "上海", "1", ""))
        val page = Robolectric.buildActivity(EvidenceSubmitActivity::class.java, intent).setup().get()
        page.binding.etTag.setText(tag)
        page.binding.btnSave.performClick()
        // The event arrives whether or not the upload succeeds, so submit() returns in both cases
        // and the caller checks the outcome.
        waitUntil { "com.bellerio.lpevidence.APP_EVIDENCE_EXTRAS_UPDATE" in events }
        return page
    }

    private fun tabs(): EvidenceFragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tabs = EvidenceFragment()
        // commitNow creates the tab fragment and its pager before the caller reads its children.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tabs).commitNow()
        return tabs
    }

    /** The rows of the list once [count] are shown. */
    private fun rows(list: RecyclerView, count: Int = 1): List<EvidenceModel> {
        // Waits until at least count rows are in the adapter, then returns the whole data list,
        // which may hold more rows than count.
        waitUntil { (list.adapter?.itemCount ?: 0) >= count }
        @Suppress("UNCHECKED_CAST")
        return (list.adapter as BaseBindingAdapter<EvidenceModel>).getData()
    }

    private fun page(tabs: EvidenceFragment, index: Int): Fragment {
        tabs.binding.vpContent.currentItem = index
        // Each list fragment carries a requestId one below its tab index: tab 1 holds "0", the
        // full list; tab 2 holds "1"; tab 3 holds "2".
        return tabs.childFragmentManager.fragments.first { it.arguments?.getString("requestId") == "${index - 1}" }
    }

    @Test
    fun submittedPhotoShowsUnderItsTypeAndAll() {
        TestServer.logIn("13760070001")
        val submit = submit("门店合同")
        assertTrue(submit.isFinishing)
        // Result code 10000 and the finished page mark a successful upload, after which no capture
        // is left in local storage.
        assertEquals(10000, shadowOf(submit).resultCode)
        assertTrue(EvidenceHelper.getAll().isEmpty())

        val tabs = tabs()
        // Posting this event switches the pager to tab 1, the full list.
        RxBus.getInstance().post(RxEvent("com.bellerio.lpevidence.APP_EVIDENCE_SELECT_ALL"))
        assertEquals(1, tabs.binding.vpContent.currentItem)
        val all = tabs.childFragmentManager.fragments.first { it.arguments?.getString("requestId") == "0" }
        assertEquals("门店合同", rows((all as EvidenceListFragment).binding.xrvEvidence.recyclerView)[0].title)
        val photos = page(tabs, 2) as EvidenceListFragment
        assertEquals("拍照取证", rows(photos.binding.xrvEvidence.recyclerView)[0].appType)
        val audio = page(tabs, 3) as EvidenceListFragment
        // The third list has nothing to show and displays its empty text once loaded.
        waitUntil { audio.view?.findViewById<TextView>(com.bellerio.common.R.id.tv_empty)?.text == "无证据" }
        tabs.binding.llSearch.performClick()
        val search = shadowOf(tabs.requireActivity()).nextStartedActivity
        assertEquals(EvidenceSearchActivity::class.java.name, search.component?.className)
    }

    @Test
    fun failedUploadStaysUnderNotYetUploaded() {
        // Storage is granted so that the local list loads instead of asking for permission; no
        // login happens before the first save, so its upload fails.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val tabs = tabs()
        val extras = tabs.childFragmentManager.fragments.first { it is EvidenceExtrasListFragment } as EvidenceExtrasListFragment
        val list = extras.binding.xrvEvidence.recyclerView
        waitUntil { extras.view!!.findViewById<TextView>(com.bellerio.common.R.id.tv_empty).text == "无证据" }
        val submit = submit("未登录照片")
        // The page stays open after the failed upload, and the capture appears in the local list.
        assertFalse(submit.isFinishing)
        assertEquals("未登录照片", rows(list)[0].title)
        // RecyclerView creates view holders only in a layout pass, so the list is measured and
        // laid out before a row is looked up.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping a local row reopens the submit page with the saved capture, tag included.
        val again = shadowOf(extras.requireActivity()).nextStartedActivity
        assertEquals(EvidenceSubmitActivity::class.java.name, again.component?.className)
        assertEquals("未登录照片", (again.getSerializableExtra("bundleBean") as ExtrasDBModel).tag)

        TestServer.logIn("13760070006")
        // The same intent is reused, so the retry uploads the same capture now that a user is
        // logged in.
        val retry = Robolectric.buildActivity(EvidenceSubmitActivity::class.java, again).setup().get()
        retry.binding.btnSave.performClick()
        waitUntil { retry.isFinishing }
        // After a successful retry the capture leaves local storage and the list empties.
        waitUntil { list.adapter?.itemCount == 0 }
        assertEquals("无证据", extras.view!!.findViewById<TextView>(com.bellerio.common.R.id.tv_empty).text)
    }

    @Test
    fun extrasAskForStorageOnATapOfThePlaceholder() {
        // A capture is saved locally before the page opens, and storage has not been granted.
        EvidenceHelper.save(ExtrasDBModel("/kept.jpg", 60, 0, 0, "/kept.jpg", "", "1", "留存"))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val service = Robolectric.buildService(BridgeService::class.java).create().get()
        // Binds the permission library's bridge service so that its permission request can reach
        // an activity in the test.
        app.setComponentNameAndServiceForBindService(ComponentName(RuntimeEnvironment.getApplication(), BridgeService::class.java), service.onBind(Intent()))
        val extras = tabs().childFragmentManager.fragments.first { it is EvidenceExtrasListFragment } as EvidenceExtrasListFragment
        assertEquals("请授予读写权限后再操作", extras.view!!.findViewById<TextView>(com.bellerio.common.R.id.tv_empty).text)

        // Tapping the placeholder asks for storage, and the library starts its bridge activity to
        // make the request.
        extras.view!!.findViewById<View>(com.bellerio.common.R.id.ll_container).performClick()
        waitUntil { app.peekNextStartedActivity() != null }
        val bridge = Robolectric.buildActivity(BridgeActivity::class.java, app.nextStartedActivity).setup().get()
        val asked = shadowOf(bridge).lastRequestedPermission
        // The requested permissions are granted to the app and also reported to the bridge as
        // granted, so both sources agree.
        app.grantPermissions(*asked.requestedPermissions)
        bridge.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // Once storage is granted, the list loads the saved capture.
        assertEquals("留存", rows(extras.binding.xrvEvidence.recyclerView)[0].title)
    }

    @Test
    fun searchFindsByKeywordAndOpensTheDetail() {
        TestServer.logIn("13760070002")
        // Two captures with different titles are saved, so the search has one to leave out.
        submit("租赁合同")
        submit("照片二")
        val page = Robolectric.buildActivity(EvidenceSearchActivity::class.java).setup().get()
        page.binding.etKeyword.setText("租赁")
        // The search runs on the keyboard's search action, not on each keystroke.
        page.binding.etKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = page.binding.xrvEvidence.recyclerView
        val found = rows(list)
        assertEquals(listOf("租赁合同"), found.map { it.title })
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { shadowOf(page).peekNextStartedActivity() != null }
        val detail = shadowOf(page).nextStartedActivity
        assertEquals(EvidenceDetailActivity::class.java.name, detail.component?.className)
        // The detail page is opened with the row's baoquan as its requestId.
        assertEquals(found[0].baoquan, detail.getStringExtra("requestId"))
    }

    @Test
    fun detailShowsTheRecordAndOpensItsCertificate() {
        TestServer.logIn("13760070003")
        submit("证书照片")
        // The baoquan is read from page 1 of type "1" on the server, where the capture just saved
        // is this user's only record.
        val baoquan = EvidenceSubscribe.evidenceList(mapOf("page" to "1", "type" to "1")).blockingFirst().data.list[0].baoquan!!
        val intent = Intent(RuntimeEnvironment.getApplication(), EvidenceDetailActivity::class.java).putExtra("requestId", baoquan)
        val detail = Robolectric.buildActivity(EvidenceDetailActivity::class.java, intent).setup().get()
        // The code label is filled from the server, so it is waited for before any label is read.
        waitUntil { detail.binding.tvCode.text.contains(baoquan) }
        assertTrue(detail.binding.tvType.text.contains("证书照片"))
        detail.binding.tvCertificate.performClick()
        waitUntil { shadowOf(detail).peekNextStartedActivity() != null }
        val pdf = shadowOf(detail).nextStartedActivity
        assertEquals(PdfActivity::class.java.name, pdf.component?.className)
        // The certificate is downloaded to a local file before the PDF page opens, and the file's
        // first four bytes are the PDF header.
        assertEquals("%PDF", File(pdf.getStringExtra("filePath")!!).readText().take(4))
        val viewer = Robolectric.buildActivity(PdfActivity::class.java, pdf).setup().get()
        // The PDF page loads that file's URI into its web view.
        assertEquals(Uri.fromFile(File(pdf.getStringExtra("filePath")!!)).toString(), shadowOf(viewer.binding.wev.view as WebView).lastLoadedUrl)
    }

    @Test
    fun unknownRecordOpensNothing() {
        TestServer.logIn("13760070004")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = EvidenceListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The presenter is bound to the host page and the fragment by hand, then asked to open an
        // id the server does not know.
        EvidenceListPresenter().apply { bind(host, host, fragment) }.openDetail("BQ0", "拍照取证")
        waitUntil { ShadowToast.getTextOfLatestToast() == "证据不存在" }
        assertEquals(null, shadowOf(host).nextStartedActivity)

        val intent = Intent(host, EvidenceDetailActivity::class.java).putExtra("requestId", "BQ0")
        val detail = Robolectric.buildActivity(EvidenceDetailActivity::class.java, intent).setup().get()
        detail.binding.tvCertificate.performClick()
        // For an unknown id, the certificate tap shows a toast and opens no page.
        waitUntil { ShadowToast.showedToast("上链中") }
        assertEquals(null, shadowOf(detail).nextStartedActivity)
    }

    @Test
    fun moreRowsLoadPageByPage() {
        TestServer.logIn("13760070005")
        // Eleven captures are saved, one more than a page holds.
        repeat(11) { submit("第${it}张") }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = EvidenceListFragment().apply { arguments = Bundle().apply { putString("requestId", "1") } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.binding.xrvEvidence.recyclerView
        // The first load shows a page of ten rows.
        assertEquals(10, rows(list).size)
        // onRefreshEnd loads the next page and adds the eleventh row; newer captures come first,
        // so the first one saved, "第0张", is last at index 10.
        fragment.onRefreshEnd()
        assertEquals("第0张", rows(list, 11)[10].title)
        // A further load finds nothing more, and onRefreshStart then reloads from the first page,
        // which brings the list back to ten rows.
        fragment.onRefreshEnd()
        fragment.onRefreshStart()
        waitUntil { list.adapter?.itemCount == 10 }
    }

    @Test
    fun iconFollowsTheFirstKindNamed() {
        // The rows differ only in their third value, the kind, and the last row has no kind.
        val adapter = EvidenceAdapter(mutableListOf(EvidenceModel("1", "", "拍照取证", ""),
            EvidenceModel("2", "", "录像录音", ""), EvidenceModel("3", "", "录音取证", ""),
            EvidenceModel("4", "", null, "")))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val icons = (0..3).map {
            // Each row gets its own holder and is bound directly, without laying out a list.
            val holder = adapter.createViewHolder(parent, 0)
            adapter.bindViewHolder(holder, it)
            shadowOf((holder.itemView.findViewById<ImageView>(R.id.iv_state)).drawable).createdFromResId
        }
        // A kind that names more than one source takes the icon of the first source it names, so
        // the second row gets the screen icon; a missing kind falls back to the mobile icon.
        assertEquals(listOf(R.drawable.ic_camera, R.drawable.ic_screen, R.drawable.ic_record, R.drawable.ic_mobile), icons)
    }
}
