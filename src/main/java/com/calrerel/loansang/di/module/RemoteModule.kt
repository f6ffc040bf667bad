/*
 * Koin module that builds the network stack once per Koin context: a Gson, an OkHttpClient that
 * adds the stored user's token, a Retrofit on the base URL string, and the ServiceApi. Each single
 * resolves its dependencies with get().
 */
package com.calrerel.loansang.di.module

import com.calrerel.loansang.R
import com.calrerel.loansang.base.SharedReferenceHelper
import com.calrerel.loansang.data.api.ServiceApi
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

val remoteModule = module {
    // Date fields are parsed and written as year-month-day with no time part.
    single { GsonBuilder().setDateFormat("yyyy-MM-dd").create() }
    single {
        val sharedRefHelper = get<SharedReferenceHelper>()
        // Every call carries the logged-in user's token as api_token.
        OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            // Read on each request, so a login or logout takes effect without rebuilding the
            // client; with no user or no token the request is sent unchanged.
            val token = sharedRefHelper.getUserLogin()?.apiToken
            chain.proceed(
                if (token == null) request
                else request.newBuilder().url(request.url.newBuilder().addQueryParameter("api_token", token).build()).build()
            )
        }.build()
    }
    single {
        Retrofit.Builder()
            .baseUrl(androidContext().getString(R.string.base_url))
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }
    single { get<Retrofit>().create(ServiceApi::class.java) }
}
