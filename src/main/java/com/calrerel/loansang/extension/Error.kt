/*
 * Turns a Throwable into a failed AsyncState on the given LiveData. Three of the four branches
 * replace the error with a Vietnamese user-facing message.
 */
package com.calrerel.loansang.extension

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.calrerel.loansang.model.local.AsyncState

import java.net.ConnectException
import java.net.UnknownHostException

/**
 * Assigns value directly, so it must run on the main thread.
 */
fun Throwable.handleError(asyncState : MutableLiveData<AsyncState>) {
    Log.d("handleError", "handleError: $this")
    when(this) {
        is ConnectException -> {
            // A connection failure keeps the original exception and its message.
            asyncState.value = AsyncState.Failed(this)
        }
        is UnknownHostException -> {
            asyncState.value = AsyncState.Failed(Throwable("Có lỗi trong quá trình xử lý, Vui lòng kiểm tra mạng!"))
        }
        is TokenException -> {
            // The error is rebuilt as a TokenException, so observers can still match on its type.
            asyncState.value = AsyncState.Failed(TokenException("Phiên đăng nhập đã hết hạn, Vui lòng nhập lại"))
        }
        else -> {
            asyncState.value = AsyncState.Failed(Throwable("Có lỗi trong quá trình xử lý, Vui lòng thử lại!"))
        }
    }
}
