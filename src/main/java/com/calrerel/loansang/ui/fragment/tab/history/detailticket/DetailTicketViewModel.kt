/*
 * Drives a single ticket's detail screen by order id: fetching the ticket, cancelling it, and
 * submitting a rating with a review. Every call shows loading first and hides it when a response
 * arrives. Each call posts its outcome to its own LiveData. A failure goes to handleError with
 * loadingState and leaves that LiveData unchanged.
 */
package com.calrerel.loansang.ui.fragment.tab.history.detailticket

import androidx.lifecycle.MutableLiveData
import com.calrerel.loansang.base.BaseViewModel
import com.calrerel.loansang.data.repository.ServiceRepository
import com.calrerel.loansang.extension.handleError
import com.calrerel.loansang.model.server.TicketLimousineModel
import io.reactivex.rxjava3.kotlin.addTo

class DetailTicketViewModel(
    private val serviceRepository: ServiceRepository
) : BaseViewModel() {
    val detailTicketLiveData: MutableLiveData<TicketLimousineModel?> by lazy {
        MutableLiveData()
    }

    val cancelTicketLiveData: MutableLiveData<Boolean?> by lazy {
        MutableLiveData()
    }

    val reviewLiveData: MutableLiveData<Boolean?> by lazy {
        MutableLiveData()
    }

    fun getDetailTicket(orderId: Int) {
        showLoading()

        serviceRepository.getDetailTicket(orderId).subscribe({
            hideLoading()

            if (it?.result == true) {
                detailTicketLiveData.value = it.data
            } else {
                // A null value, not the previous ticket, signals a response whose result is not
                // true.
                detailTicketLiveData.value = null
            }
        }, {
            it.handleError(loadingState)
        }).addTo(compositeDisposable)
    }

    fun cancelTicket(orderId: Int) {
        showLoading()
        serviceRepository.cancelTicket(orderId).subscribe({
            hideLoading()
            // Only a result that is exactly true counts as success; a null response or result
            // posts false.
            cancelTicketLiveData.value = it?.result == true
        }, {
            it.handleError(loadingState)
        }).addTo(compositeDisposable)
    }

    fun reviewLimousine(orderId: Int, rating: Double, review: String) {
        showLoading()
        serviceRepository.reviewLimousine(orderId, rating, review).subscribe({
            hideLoading()
            // Rating and review text go to the repository as given, with no range or emptiness
            // check here.
            reviewLiveData.value = it?.result == true
        }, {
            it.handleError(loadingState)
        }).addTo(compositeDisposable)
    }
}
