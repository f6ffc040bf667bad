/*
 * Checks the session rules beneath the screens. It covers how SharedReferenceHelper stores and
 * clears the user, and how repository calls behave with and without a stored token. It also covers
 * how responseOutOnMain turns Retrofit responses into values or ApiException, and how handleError
 * maps errors to AsyncState.Failed. The outcome helper subscribes to an Observable and waits for
 * the first value or error to arrive.
 */
package com.calrerel.loansang.login

import androidx.lifecycle.MutableLiveData
import com.calrerel.loansang.AppTest
import com.calrerel.loansang.base.BaseResponse
import com.calrerel.loansang.base.SharedReferenceHelper
import com.calrerel.loansang.data.error.ApiException
import com.calrerel.loansang.data.repository.ServiceRepository
import com.calrerel.loansang.extension.TokenException
import com.calrerel.loansang.extension.handleError
import com.calrerel.loansang.extension.responseOutOnMain
import com.calrerel.loansang.model.local.AsyncState
import com.calrerel.loansang.model.server.UserModel
import io.reactivex.rxjava3.core.Observable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import retrofit2.Response

class SessionRulesTest : AppTest() {
    private fun outcome(call: Observable<*>): Any {
        var result: Any? = null
        // Value and error land in the same variable, so callers tell them apart by type.
        call.subscribe({ result = it }, { result = it })
        waitFor("answer") { result != null }
        return result!!
    }

    @Test
    fun storedUser_roundTripsAndClears() {
        val helper = SharedReferenceHelper(app)
        assertNull(helper.getUserLogin())
        helper.setUserLogin(UserModel().apply {
            phone = "0987654321"; name = "Trần Thị Bình"; avatarLink = "http://x/a.png"; apiToken = "t-1"; isUpdated = false
        })
        val back = helper.getUserLogin()!!
        // All five fields are compared in one list, so a failure shows every mismatch at once.
        assertEquals(listOf("0987654321", "Trần Thị Bình", "http://x/a.png", "t-1", false),
            listOf(back.phone, back.name, back.avatarLink, back.apiToken, back.isUpdated))
        helper.clearUser()
        assertNull(helper.getUserLogin())
        // Storing null is expected to leave nothing stored, the same as clearUser.
        helper.setUserLogin(null)
        assertNull(helper.getUserLogin())
    }

    @Test
    fun calls_carryTheStoredTokenAndMapStatuses() {
        val repository = GlobalContext.get().get<ServiceRepository>()
        // With no stored user the call fails with TokenException.
        assertTrue(outcome(repository.getHistoryTicket(1)) is TokenException)
        loginAsKnownCustomer()
        val tickets = outcome(repository.getHistoryTicket(1)) as BaseResponse<*>
        assertEquals(true, tickets.result)

        val json = "application/json".toMediaType()
        // The JSON error body supplies the message, and the HTTP code becomes error.status, here
        // 500.
        val failed = outcome(Observable.just(Response.error<Any>(500, """{"result":false,"message":"Lỗi máy chủ"}""".toResponseBody(json))).responseOutOnMain())
        assertEquals("Lỗi máy chủ", (failed as ApiException).message)
        assertEquals(500, failed.error.status)
        val plain = outcome(Observable.just(Response.error<Any>(502, "Bad Gateway".toResponseBody())).responseOutOnMain())
        // A plain-text body offers no message, so the exception carries Retrofit's default
        // "Response.error()".
        assertEquals("Response.error()", (plain as ApiException).message)
        // A successful response with a null body is still treated as a failure.
        assertTrue(outcome(Observable.just(Response.success<Any>(null)).responseOutOnMain()) is ApiException)
        // The message comes from the second constructor argument, so null there gives a null
        // message.
        assertNull(ApiException("u", null, 500).message)
    }

    @Test
    fun handleError_keepsExpiredSessionApartFromOtherFailures() {
        val state = MutableLiveData<AsyncState>()
        // An expired session keeps its TokenException type but gets the fixed re-login message.
        TokenException("401").handleError(state)
        val expired = (state.value as AsyncState.Failed).error
        assertTrue(expired is TokenException)
        assertEquals("Phiên đăng nhập đã hết hạn, Vui lòng nhập lại", expired.message)
        // Any other failure shows a generic retry message in place of the server's own text.
        ApiException("u", "Lỗi máy chủ", 500).handleError(state)
        assertEquals("Có lỗi trong quá trình xử lý, Vui lòng thử lại!", (state.value as AsyncState.Failed).error.message)
    }
}
