/*
 * Turns a Limousine selection into a BookingRequest and submits it through ServiceRepository.
 * orderLimousineCreate shows loading, then copies ids, addresses, coordinates, date and departure
 * time onto the request and joins the seat names. It then subscribes to the repository call, posts
 * the server message to confirmTicketLiveData, and adds the subscription to the inherited
 * compositeDisposable.
 */
package com.calrerel.loansang.ui.fragment.confirmticket

import androidx.lifecycle.MutableLiveData
import com.calrerel.common.extension.toDateString
import com.calrerel.loansang.base.BaseViewModel
import com.calrerel.loansang.data.api.request.BookingRequest
import com.calrerel.loansang.data.repository.ServiceRepository
import com.calrerel.loansang.extension.addTo
import com.calrerel.loansang.extension.handleError
import com.calrerel.loansang.model.server.Limousine

class ConfirmTicketViewModel(private val serviceRepository: ServiceRepository) : BaseViewModel() {
    /**
     * Receives the server message after each answered booking attempt, whether result is true or
     * false, so this value alone does not tell success from refusal.
     */
    val confirmTicketLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    fun orderLimousineCreate(limousine: Limousine) {
        showLoading()
        val request = BookingRequest()
        request.limousine_id = limousine.id
        request.date = limousine.date?.toDateString()
        request.time = limousine.limousineSchedule?.departure_time
        request.first_district_id = limousine.startDistrict?.id
        request.second_district_id = limousine.endDistrict?.id
        request.first_province_id = limousine.startProvince?.id
        request.second_province_id = limousine.endProvince?.id
        request.first_address = limousine.first_address
        request.second_address = limousine.second_address
        request.first_latitude = limousine.first_latitude
        request.first_longitude = limousine.first_longitude
        request.second_latitude = limousine.second_latitude
        request.second_longitude = limousine.second_longitude
        // Only the pickup and drop-off addresses fall back to an empty string. The other fields
        // stay null when their source is null.
        request.pick_up_address = limousine.addressDon ?: ""
        request.drop_off_address = limousine.addressTra ?: ""
        // Seat names joined with commas
        val chair = StringBuilder()
        // For seatsArr ["A1","A2","A3"] the result is "A1,A2,A3", because the comma is skipped
        // only at index size-1. A null or empty seatsArr gives an empty string.
        limousine.seatsArr?.forEachIndexed { index, name ->
            chair.append(name)
                .append(if (index == limousine.seatsArr?.size?.minus(1)) "" else ",")
        }
        request.note = limousine.note
        request.seats = chair.toString()
        serviceRepository.orderLimousineCreate(request)
            .subscribe(
                {
                    // Both branches post the message. A null response takes the else branch and
                    // posts null.
                    if (it?.result == true) {
                        confirmTicketLiveData.value = it.message
                    } else {
                        confirmTicketLiveData.value = it?.message
                    }
                    hideLoading()
                },
                {
                    // On failure nothing is posted to confirmTicketLiveData, and handleError
                    // receives loadingState in place of the hideLoading call made on success.
                    it.handleError(loadingState)
                }
            ).addTo(compositeDisposable)
    }
}
