/*
 * Checks ApiResultObserver against TestServer through real Retrofit calls under Robolectric. Seen
 * records what reaches the onSuccess and onFailure hooks and flags completion. await blocks until
 * that flag is set, so each test can read the outcome synchronously. The cases cover a good and a
 * wrong password, a rejected token that signs the user out, and an HTTP error whose JSON body
 * supplies the message.
 */
package app.http.observer

import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.http.factory.RetrofitFactory
import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.common.model.UserModel
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.server.TestServer
import io.reactivex.rxjava3.core.Flowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.http.POST

@RunWith(RobolectricTestRunner::class)
class ApiResultObserverTest {

    /**
     * Names a path that the test server does not serve, which produces the 404 checked in
     * errorBodyIsParsed.
     */
    interface MissingApi {
        @POST("missing")
        fun missing(): Flowable<ApiResponse<Any>>
    }

    /** Records what reaches the observer. */
    private class Seen<T> : ApiResultObserver<T>() {
        var done = false
        var data: T? = null
        var error: Throwable? = null
        var msg: String? = null
        override fun onSuccess(data: T?) {
            this.data = data
        }

        override fun onFailure(throwable: Throwable?, msg: String?) {
            error = throwable
            this.msg = msg
        }

        override fun onComplete() {
            // super runs first, so whatever the base class does on completion has finished before
            // await sees done.
            super.onComplete()
            done = true
        }

        /**
         * apply returns this Seen, so one call chain can subscribe, wait and then read the fields.
         */
        fun await() = apply { TestServer.waitUntil { done } }
    }

    private fun logIn(password: String) = AccountSubscribe.passwordLogin(
        HttpParams().append("mobile", "13900000001").append("password", password).map
    ).subscribeWith(Seen<UserModel>()).await()

    @Test
    fun successAndWrongPassword() {
        TestServer.register("13900000001", "right1")
        assertTrue(logIn("right1").data!!.token!!.isNotEmpty())
        val wrong = logIn("wrong1")
        // A rejected login still completes: data stays null and the message comes back from the
        // server.
        assertEquals(null, wrong.data)
        assertEquals("账号或密码错误", wrong.msg)
    }

    @Test
    fun unknownTokenLogsOut() {
        TestServer.logIn("13900000002")
        // Keeps the signed-in user but swaps in a token that the server does not know.
        AccountHelper.saveUserModel(AccountHelper.getUserModel()!!.apply { token = "stale" })
        val seen = AccountSubscribe.getUserInfo().subscribeWith(Seen()).await()
        assertEquals("登录已失效，请重新登录", seen.msg)
        assertFalse(AccountHelper.isLoggedIn())
    }

    /** An HTTP error's JSON body reaches onFailure with the HttpException. */
    @Test
    fun errorBodyIsParsed() {
        TestServer.server.baseUrl()
        val seen = RetrofitFactory.instance.create(MissingApi::class.java).missing().subscribeWith(Seen()).await()
        assertEquals("无此接口", seen.msg)
        assertEquals(404, (seen.error as HttpException).code())
    }
}
