package com.calrerel.loansang.extension

import com.calrerel.loansang.data.error.ApiError
import com.calrerel.loansang.data.error.ApiException
import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import retrofit2.Response

class TokenException(message: String) : IOException(message)

/**
 * Calls run on the IO scheduler and results arrive on the main thread. A 401 becomes
 * TokenException, any other failed status or a missing body ApiException with the server's message
 * (the HTTP reason when the body has none).
 */
fun <T : Any> Observable<Response<T>>.responseOutOnMain(): Observable<T> =
    subscribeOn(Schedulers.io())
        .map { response ->
            val body = response.body()
            when {
                response.code() == 401 -> throw TokenException(response.message())
                !response.isSuccessful || body == null ->
                    throw ApiException(response.raw().request.url.toString(), response.serverMessage() ?: response.message(), response.code())
                else -> body
            }
        }
        .observeOn(AndroidSchedulers.mainThread())

private fun Response<*>.serverMessage(): String? =
    runCatching { Gson().fromJson(errorBody()?.string(), ApiError::class.java)?.message }.getOrNull()

fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    compositeDisposable.add(this)
    return this
}
