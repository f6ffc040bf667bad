/*
 * Forwards each app request to the injected ServiceApi and returns the resulting Observable after
 * passing it through responseOutOnMain. The repository keeps no state besides that ServiceApi, so
 * its methods need no call order. Login turns the LoginRequest into two string arguments, while
 * profile updates and package orders take a RequestBody the caller has already built. Paged lists
 * take a page number and come back wrapped in PagingModel, and both create calls return
 * BaseResponseNodata instead of BaseResponse.
 */
package com.calrerel.loansang.data.repository

import com.calrerel.loansang.base.BaseResponse
import com.calrerel.loansang.base.BaseResponseNodata
import com.calrerel.loansang.base.PagingModel
import com.calrerel.loansang.data.api.ServiceApi
import com.calrerel.loansang.data.api.request.BookingRequest
import com.calrerel.loansang.data.api.request.LoginRequest
import com.calrerel.loansang.extension.responseOutOnMain
import com.calrerel.loansang.model.server.AddressStationModel
import com.calrerel.loansang.model.server.Limousine
import com.calrerel.loansang.model.server.ProductModel
import com.calrerel.loansang.model.server.ProvinceModel
import com.calrerel.loansang.model.server.TicketLimousineModel
import com.calrerel.loansang.model.server.TuyenXeModel
import com.calrerel.loansang.model.server.UserModel

import io.reactivex.rxjava3.core.Observable

import okhttp3.RequestBody

class ServiceRepository constructor(
    private val serviceApi: ServiceApi
) {

    /**
     * A null phone or device token is sent as an empty string, because orEmpty replaces the null
     * before the call.
     */
    fun login(loginRequest: LoginRequest): Observable<BaseResponse<UserModel>> {
        return serviceApi.login(loginRequest.phone.orEmpty(), loginRequest.deviceToken.orEmpty()).responseOutOnMain()
    }

    fun getHistoryTicket(page: Int): Observable<BaseResponse<PagingModel<TicketLimousineModel>>> {
        return serviceApi.getListHistoryTicket(page).responseOutOnMain()
    }

    fun getListHistoryPackage(page: Int): Observable<BaseResponse<PagingModel<ProductModel>>> {
        return serviceApi.getListHistoryPackage(page).responseOutOnMain()
    }

    fun updateProfile(request: RequestBody): Observable<BaseResponse<UserModel>> {
        return serviceApi.updateProfile(request).responseOutOnMain()
    }

    /**
     * A null orderId is passed on unchanged, whereas cancelTicket requires a non-null id.
     */
    fun getDetailTicket(orderId: Int?): Observable<BaseResponse<TicketLimousineModel>> {
        return serviceApi.getDetailTicket(orderId).responseOutOnMain()
    }

    fun cancelTicket(orderId: Int): Observable<BaseResponse<Any>> {
        return serviceApi.cancelTicket(orderId).responseOutOnMain()
    }

    /**
     * The rating here is a Double, unlike the Int rating in RatingRequest, and it is forwarded as
     * given.
     */
    fun reviewLimousine(orderId: Int, rating: Double, review: String): Observable<BaseResponse<Any>> {
        return serviceApi.reviewLimousine(orderId, rating, review).responseOutOnMain()
    }

    fun productStationList(): Observable<BaseResponse<List<TuyenXeModel>>> {
        return serviceApi.productStationList().responseOutOnMain()
    }

    /**
     * Named arguments bind each id to first_province_id or second_province_id, whatever their
     * position in the API signature.
     */
    fun addressStationList(firstProvinceId: Int, secondProvinceId: Int): Observable<BaseResponse<List<AddressStationModel>>> {
        // The API's first parameter keeps its default value
        return serviceApi.addressStationList(first_province_id = firstProvinceId, second_province_id = secondProvinceId).responseOutOnMain()
    }

    /**
     * The response carries only status data with no payload.
     */
    fun createPackageOrder(body: RequestBody): Observable<BaseResponseNodata> {
        return serviceApi.createPackageOrder(body).responseOutOnMain()
    }

    fun provincesHaveLimousine(): Observable<BaseResponse<List<ProvinceModel>>> {
        return serviceApi.provincesHaveLimousine().responseOutOnMain()
    }

    /**
     * districtId defaults to null, so callers can search by date and province alone; provinceId
     * may also be null.
     */
    fun searchProvince(date: String, provinceId: Int?, districtId: Int? = null): Observable<BaseResponse<List<ProvinceModel>>> {
        return serviceApi.searchProvince(date, provinceId, districtId).responseOutOnMain()
    }

    /**
     * All five arguments reach ServiceApi in the same order, and page selects which page the
     * PagingModel holds.
     */
    fun searchLimousine(firstDistrictId: Int, secondDistrictId: Int, date: String, page: Int, type: Int): Observable<BaseResponse<PagingModel<Limousine>>> {
        return serviceApi.searchLimousine(firstDistrictId, secondDistrictId, date, page, type).responseOutOnMain()
    }

    fun orderLimousineCreate(request: BookingRequest): Observable<BaseResponseNodata> {
        return serviceApi.orderLimousineCreate(request).responseOutOnMain()
    }

}
