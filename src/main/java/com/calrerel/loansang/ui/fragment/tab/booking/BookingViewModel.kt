/*
 * Loads the provinces that have limousine service and searches limousine trips, publishing each
 * result list to LiveData for the UI to observe. Callers set the route selections first, and
 * searchLimousine does nothing until all four are set. Both requests toggle the shared loading
 * state and register their subscriptions in the base class's compositeDisposable.
 */
package com.calrerel.loansang.ui.fragment.tab.booking

import androidx.lifecycle.MutableLiveData
import com.calrerel.loansang.base.BaseViewModel
import com.calrerel.loansang.data.repository.ServiceRepository
import com.calrerel.loansang.extension.addTo
import com.calrerel.loansang.extension.handleError
import com.calrerel.loansang.model.server.DistrictModel
import com.calrerel.loansang.model.server.Limousine
import com.calrerel.loansang.model.server.ProvinceModel

class BookingViewModel(private val serviceRepository: ServiceRepository) : BaseViewModel() {

    val provinceLiveData by lazy { MutableLiveData<List<ProvinceModel>>() }
    val searchLimousineLiveData by lazy { MutableLiveData<List<Limousine>>() }

    /**
     * Only the district ids are sent in the search; the provinces take part only in the guard
     * below.
     */
    var startProvince: ProvinceModel? = null
    var endProvince: ProvinceModel? = null

    var startDistrict: DistrictModel? = null
    var endDistrict: DistrictModel? = null

    fun provincesHaveLimousine() {
        showLoading()
        val disposable = serviceRepository.provincesHaveLimousine()
            .subscribe({
                hideLoading()
                // A null response, or one whose result flag is not true, publishes an empty list
                // rather than leaving the previous value.
                if (it?.result == true) provinceLiveData.value = it?.data
                else provinceLiveData.value = ArrayList()
            },
                {
                    it.handleError(loadingState)
                })

        disposable.addTo(this.compositeDisposable)
    }

    fun searchLimousine(date: String, page: Int, type: Int) {
        if (startProvince == null || endProvince == null || startDistrict == null || endDistrict == null) {
            return
        }

        showLoading()
        val disposable = serviceRepository.searchLimousine(
            startDistrict?.id ?: 0,
            endDistrict?.id ?: 0,
            date,
            page,
            type
        )
            .subscribe({
                hideLoading()
                // The trip list sits one level deeper in the response, under data.data; a failed
                // result clears the list.
                if (it?.result == true) searchLimousineLiveData.value = it?.data?.data
                else searchLimousineLiveData.value = ArrayList()
            },
                {
                    it.handleError(loadingState)
                })

        disposable.addTo(this.compositeDisposable)
    }
}
