/*
 * Loads paged history for two lists, tickets and packages, from the repository and publishes each
 * page through its own LiveData. Each load shows loading unless the base view model's isRefresh
 * flag is set. It then replaces the LiveData value with that page's items, or with an empty list
 * when the response is not a success. Errors go to handleError with loadingState, and each
 * subscription is added to compositeDisposable.
 */
package com.calrerel.loansang.ui.fragment.tab.history

import androidx.lifecycle.MutableLiveData
import com.calrerel.loansang.base.BaseViewModel
import com.calrerel.loansang.data.repository.ServiceRepository
import com.calrerel.loansang.extension.handleError
import com.calrerel.loansang.model.server.ProductModel
import com.calrerel.loansang.model.server.TicketLimousineModel
import io.reactivex.rxjava3.kotlin.addTo

class HistoryViewModel(
    private val serviceRepository: ServiceRepository
) : BaseViewModel() {

    val historyTicketLiveData: MutableLiveData<List<TicketLimousineModel>> by lazy {
        MutableLiveData()
    }

    val historyProductLiveData: MutableLiveData<List<ProductModel>> by lazy {
        MutableLiveData()
    }

    fun getHistoryTicket(page: Int) {
        // A refresh skips showLoading, though hideLoading still runs on success.
        if (!isRefresh) {
            showLoading()
        }

        serviceRepository.getHistoryTicket(page)
            .subscribe({ response ->
                if (response?.result == true) {
                    // This can be null when data or its inner data is absent, unlike the empty
                    // list set for a failed result.
                    historyTicketLiveData.value = response.data?.data
                } else {
                    historyTicketLiveData.value = arrayListOf()
                }

                // On error this is not reached, so hiding the loading state is left to
                // handleError.
                hideLoading()
            }, {
                it.handleError(loadingState)
            }).addTo(compositeDisposable)
    }

    fun getListHistoryPackage(page: Int) {
        if (!isRefresh) {
            showLoading()
        }

        serviceRepository.getListHistoryPackage(page)
            .subscribe({ response ->
                if (response?.result == true) {
                    // Each page replaces the previous value rather than appending to it, so any
                    // merging of pages is left to the observer.
                    historyProductLiveData.value = response.data?.data
                } else {
                    historyProductLiveData.value = arrayListOf()
                }

                hideLoading()
            }, {
                it.handleError(loadingState)
            }).addTo(compositeDisposable)
    }
}
