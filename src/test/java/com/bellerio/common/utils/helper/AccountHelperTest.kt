/*
 * Checks how AccountHelper ties stored user information to the logged-in user, and how logout
 * clears both and announces itself over RxBus.
 */
package com.bellerio.common.utils.helper

import com.bellerio.common.bus.RxBus
import com.bellerio.common.model.UserInfoModel
import com.bellerio.common.model.UserModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountHelperTest {

    /**
     * Shared by both saves in the first test; the apply there changes this same object.
     */
    private val info = UserInfoModel().apply { status = "1"; userStatus = "3"; userId = "7"; points = "" }

    @Test
    fun userInfoFillsTheStoredUserOnlyWhenOneIsLoggedIn() {
        AccountHelper.saveUserInfoModel(info)
        // Without a saved user token, the information is not applied: there is no status, and
        // points read as "0".
        assertFalse(AccountHelper.isLoggedIn())
        assertNull(AccountHelper.getUserStatus())
        assertEquals("0", AccountHelper.getPoints())

        // A saved token counts as logged in, and the information saved after it is then returned
        // field by field.
        AccountHelper.saveUserModel(UserModel().apply { token = "t" })
        AccountHelper.saveUserInfoModel(info.apply { points = "120" })
        assertTrue(AccountHelper.isLoggedIn())
        assertEquals("3", AccountHelper.getUserStatus())
        assertEquals("7", AccountHelper.getUserId())
        assertEquals("120", AccountHelper.getPoints())
    }

    @Test
    fun logoutForgetsTheUserAndTellsTheApp() {
        val actions = ArrayList<String>()
        val disposable = RxBus.getInstance().subscribeEvents { actions.add(it.action) }
        AccountHelper.saveUserModel(UserModel().apply { token = "t" })
        AccountHelper.logout()
        // Disposed before the checks so that only events posted during logout are counted; there
        // must be exactly one, the logout action.
        disposable.dispose()
        assertFalse(AccountHelper.isLoggedIn())
        assertNull(AccountHelper.getUserInfoModel())
        assertEquals(listOf("com.bellerio.lpevidence.APP_USER_LOGIN_OUT"), actions)
    }
}
