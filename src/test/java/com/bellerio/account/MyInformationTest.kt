/*
 * Checks that the personal, company and pricing pages show stored data without going to the
 * server. User information is saved locally through AccountHelper and the pages are built. The
 * test then reads back their labels, the extras of the licence page they open, and the clipboard.
 */
package com.bellerio.account

import com.bellerio.account.activity.BusinessLicenseActivity
import android.content.ClipboardManager
import android.content.Context
import com.bellerio.account.activity.CompanyActivity
import com.bellerio.account.activity.MoneyActivity
import com.bellerio.account.activity.PersonActivity
import com.bellerio.common.model.UserInfoModel
import com.bellerio.common.utils.helper.AccountHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyInformationTest {

    @Test
    fun pagesShowTheStoredInformation() {
        AccountHelper.saveUserInfoModel(UserInfoModel().apply {
            userName = "张三"
            contactIdcard = "110101199001011234"
            company = "某某科技有限公司"
            license = "files/license.jpg"
        })
        // The person page fills its labels from the saved model when it is created.
        val person = Robolectric.buildActivity(PersonActivity::class.java).setup().get()
        assertEquals("张三", person.binding.tvName.text.toString())
        assertEquals("110101199001011234", person.binding.tvIdCard.text.toString())

        val company = Robolectric.buildActivity(CompanyActivity::class.java).setup().get()
        assertEquals("某某科技有限公司", company.binding.tvCompanyName.text.toString())
        // The saved model sets only the four fields above, so the legal-licence label shows its
        // placeholder text.
        assertEquals("暂无", company.binding.tvLegalLicense.text.toString())
        company.binding.tvBusinessLicense.performClick()
        val licence = shadowOf(company).nextStartedActivity
        assertEquals(BusinessLicenseActivity::class.java.name, licence.component?.className)
        // pageType "1" opens the licence page read-only, together with the stored path to display.
        assertEquals("1", licence.getStringExtra("pageType"))
        assertEquals("files/license.jpg", licence.getStringExtra("imagePath"))
    }

    @Test
    fun pricingCopiesTheWebAddress() {
        val page = Robolectric.buildActivity(MoneyActivity::class.java).setup().get()
        // The copy button puts the web address on the clipboard as the first item of the primary
        // clip.
        page.binding.tvCopy.performClick()
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://pcweb.example/", clipboard.primaryClip!!.getItemAt(0).text)
    }
}
