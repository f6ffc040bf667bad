/*
 * Loads route and station lists and submits package orders through ServiceRepository, publishing
 * each outcome to its own LiveData for the UI to observe. Each call subscribes to a repository
 * stream and treats a response whose result is not true as failure, mapping it to an empty list or
 * false. Stream errors go to handleError with the shared loadingState, and every subscription is
 * added to compositeDisposable.
 */
package com.calrerel.loansang.ui.fragment.tab.shipping

import androidx.lifecycle.MutableLiveData
import com.calrerel.loansang.base.BaseViewModel
import com.calrerel.loansang.data.repository.ServiceRepository
import com.calrerel.loansang.extension.handleError
import com.calrerel.loansang.model.server.AddressStationModel
import com.calrerel.loansang.model.server.TuyenXeModel
import io.reactivex.rxjava3.kotlin.addTo
import okhttp3.RequestBody

class ShippingViewModel(
    private val serviceRepository: ServiceRepository
) : BaseViewModel() {

    /**
     * Created on first access; holds the route list from the latest productStationList response.
     */
    val productStationListLiveData: MutableLiveData<List<TuyenXeModel>> by lazy { MutableLiveData() }
    val addressStationListLiveData: MutableLiveData<List<AddressStationModel>> by lazy {MutableLiveData()}
    val createPackageOrderLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    fun productStationList() {
        showLoading()
        serviceRepository.productStationList()
            .subscribe({
                if(it?.result == true) {
                    productStationListLiveData.value = it?.data
                }else {
                    // A null or unsuccessful response still posts an empty list, so observers get
                    // an update instead of keeping stale data.
                    productStationListLiveData.value = arrayListOf()
                }
                hideLoading()
            }, {
                it.handleError(loadingState)
            })
            .addTo(compositeDisposable)
    }

    fun addressStationList(firstProvinceId: Int, secondProvinceId: Int) {
        showLoading()
        serviceRepository.addressStationList(firstProvinceId, secondProvinceId)
            .subscribe({
                // Loading is hidden before the value is posted here, while productStationList
                // hides it after posting.
                hideLoading()
                if(it?.result == true) {
                    addressStationListLiveData.value = it?.data
                }else {
                    addressStationListLiveData.value = arrayListOf()
                }
            }, {
                it.handleError(loadingState)
            })
            .addTo(compositeDisposable)
    }

    fun createPackageOrder(body: RequestBody) {
        serviceRepository.createPackageOrder(body)
            .subscribe({
                hideLoading()
                // Posts true only when result is true; a null response or any other result posts
                // false.
                createPackageOrderLiveData.value = it?.result == true
            }, {
                it.handleError(loadingState)
            })
            .addTo(compositeDisposable)
    }
}
