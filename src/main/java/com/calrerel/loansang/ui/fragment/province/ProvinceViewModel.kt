/*
 * Runs the province search through ServiceRepository and publishes the result list in
 * searchProvinceLiveData. The loading indicator is shown before each request.
 */
package com.calrerel.loansang.ui.fragment.province

import androidx.lifecycle.MutableLiveData
import com.calrerel.loansang.base.BaseViewModel
import com.calrerel.loansang.data.repository.ServiceRepository
import com.calrerel.loansang.extension.addTo
import com.calrerel.loansang.extension.handleError
import com.calrerel.loansang.model.server.ProvinceModel

class ProvinceViewModel(private val serviceRepository: ServiceRepository) : BaseViewModel() {
    val searchProvinceLiveData by lazy { MutableLiveData<List<ProvinceModel>?>() }
    fun searchProvince(provinceId: Int, date: String) {
        showLoading()
        // The subscription is added to compositeDisposable. When result is true, data is published
        // even if it is null; any other response publishes an empty list.
        serviceRepository.searchProvince(date, provinceId).subscribe(
            { response ->
                if (response?.result == true) {
                    searchProvinceLiveData.value = response.data
                } else {
                    searchProvinceLiveData.value = mutableListOf()
                }
                // This is reached only on success. On error, handleError receives loadingState and
                // the LiveData keeps its previous value.
                hideLoading()
            },
            { error -> error.handleError(loadingState) }
        ).addTo(compositeDisposable)
    }
}
