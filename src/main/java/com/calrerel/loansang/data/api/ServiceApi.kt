/*
 * Declares the Retrofit endpoints for customer login and profile updates, province and limousine
 * search, limousine and package orders, reviews and package stations. Each call returns an RxJava
 * Observable of a Retrofit Response. A non-success HTTP status therefore arrives as a value to
 * check, and only transport or conversion failures reach onError. Several calls fill owner_id and
 * the page size from defaults, so callers pass only trip-specific values.
 */
package com.calrerel.loansang.data.api

import com.calrerel.loansang.base.BaseResponse
import com.calrerel.loansang.base.BaseResponseNodata
import com.calrerel.loansang.base.PagingModel
import com.calrerel.loansang.data.api.request.BookingRequest
import com.calrerel.loansang.model.server.AddressStationModel
import com.calrerel.loansang.model.server.Limousine
import com.calrerel.loansang.model.server.ProductModel
import com.calrerel.loansang.model.server.ProvinceModel
import com.calrerel.loansang.model.server.TicketLimousineModel
import com.calrerel.loansang.model.server.TuyenXeModel
import com.calrerel.loansang.model.server.UserModel
import com.calrerel.loansang.other.Utils
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ServiceApi {

    @POST("customer/login")
    @FormUrlEncoded
    fun login(@Field("phone") phone: String,
              @Field("device_token") device_token: String): Observable<Response<BaseResponse<UserModel>>>

    /**
     * Takes a prebuilt RequestBody, so the caller chooses its content type and encoding; no form
     * encoding is applied here.
     */
    @POST("customer/update")
    fun updateProfile(@Body info: RequestBody): Observable<Response<BaseResponse<UserModel>>>

    /**
     * Kotlin evaluates the defaults on each call, so app_province_id reads Utils.province_id at
     * that moment, and province_id and district_id are sent as 0 unless given. Passing null for
     * either drops that query parameter, since Retrofit skips null query values.
     */
    @GET("province/filter")
    fun searchProvince(@Query("date") date: String,
                       @Query("province_id") province_id: Int? = 0,
                       @Query("district_id") district_id: Int? = 0,
                       @Query("app_province_id") app_province_id: Int = Utils.province_id,
                       @Query("owner_id") owner_id: String = "17"): Observable<Response<BaseResponse<List<ProvinceModel>>>>

    /**
     * has_limousine defaults to the string "1", so the filter is applied unless the caller
     * overrides it.
     */
    @GET("province/list")
    fun provincesHaveLimousine(@Query("has_limousine") has_limousine: String = "1",
                               @Query("owner_id") owner_id: String = "17"): Observable<Response<BaseResponse<List<ProvinceModel>>>>

    /**
     * page and type have no defaults; with number_per_page at 100, one page holds up to 100
     * limousines wrapped in PagingModel.
     */
    @GET("limousine/search")
    fun searchLimousine(@Query("first_district_id") first_district_id: Int,
                        @Query("second_district_id") second_district_id: Int,
                        @Query("date") date: String,
                        @Query("page") page: Int,
                        @Query("type") type: Int,
                        @Query("number_per_page") number_per_page: Int = 100,
                        @Query("owner_id") owner_id: String = "17"): Observable<Response<BaseResponse<PagingModel<Limousine>>>>

    /**
     * The converter serializes BookingRequest as the body; the reply has no data payload, so
     * success is judged from the Response and BaseResponseNodata alone.
     */
    @POST("customer/limousine-order/create")
    fun orderLimousineCreate(@Body info: BookingRequest): Observable<Response<BaseResponseNodata>>

    /**
     * Although this is a POST, page and number_per_page go in the URL query, not the body.
     */
    @POST("customer/limousine-order/list")
    fun getListHistoryTicket(@Query("page") page: Int,
                             @Query("number_per_page") number_per_page: Int = 100): Observable<Response<BaseResponse<PagingModel<TicketLimousineModel>>>>

    @POST("customer/package-order/list")
    fun getListHistoryPackage(@Query("page") page: Int,
                              @Query("number_per_page") number_per_page: Int = 100): Observable<Response<BaseResponse<PagingModel<ProductModel>>>>


    /**
     * order_id is nullable, and a null value leaves limousine_order_id out of the form body, since
     * Retrofit skips null fields.
     */
    @FormUrlEncoded
    @POST("customer/limousine-order/detail")
    fun getDetailTicket(@Field("limousine_order_id") order_id: Int?): Observable<Response<BaseResponse<TicketLimousineModel>>>

    @FormUrlEncoded
    @POST("customer/limousine-order/cancel")
    fun cancelTicket(@Field("limousine_order_id") order_id: Int): Observable<Response<BaseResponse<Any>>>

    /**
     * stars is sent through its string form, e.g. 4.0 becomes "4.0" in the form body.
     */
    @FormUrlEncoded
    @POST("customer/review-limousine")
    fun reviewLimousine(@Field("limousine_order_id") order_id: Int,
                        @Field("stars") stars: Double,
                        @Field("rate") rate: String): Observable<Response<BaseResponse<Any>>>

    @POST("customer/package-order/create")
    fun createPackageOrder(@Body order: RequestBody): Observable<Response<BaseResponseNodata>>

    @FormUrlEncoded
    @POST("customer/package-order/station")
    fun productStationList(@Field("owner_id") owner_id: String = "17"): Observable<Response<BaseResponse<List<TuyenXeModel>>>>

    /**
     * owner_id comes first and has a default, so callers must name first_province_id and
     * second_province_id to keep that default.
     */
    @FormUrlEncoded
    @POST("customer/package-order/station/address")
    fun addressStationList(@Field("owner_id") owner_id: String = "17",
                           @Field("first_province_id") first_province_id: Int,
                           @Field("second_province_id") second_province_id: Int): Observable<Response<BaseResponse<List<AddressStationModel>>>>
}
