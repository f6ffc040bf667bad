/*
 * Sends a login request through ServiceRepository and reports the result through LiveData. A
 * positive result publishes the UserModel to loginLiveData. A negative result puts a Failed state
 * into loadingState. The subscription is added to compositeDisposable.
 */
package com.calrerel.loansang.ui.fragment.login

import androidx.lifecycle.MutableLiveData
import com.calrerel.loansang.base.BaseViewModel
import com.calrerel.loansang.data.api.request.LoginRequest
import com.calrerel.loansang.data.repository.ServiceRepository
import com.calrerel.loansang.extension.handleError
import com.calrerel.loansang.model.local.AsyncState
import com.calrerel.loansang.model.server.UserModel
import io.reactivex.rxjava3.kotlin.addTo

class LoginViewModel(private val serviceRepository: ServiceRepository): BaseViewModel() {

    val loginLiveData: MutableLiveData<UserModel> by lazy { MutableLiveData() }

    fun login(phoneNumber: String?, deviceToken: String){
        showLoading()

        val request = LoginRequest(
                phone = phoneNumber,
                deviceToken = deviceToken
        )

        serviceRepository.login(request).subscribe({
            // Both a null response and a null result count as failure, because only an explicit
            // true passes this check.
            if (it?.result == true){
                loginLiveData.value = it.data
            }else{
                // The server's message becomes the Throwable message and may be null when the
                // response or its message is missing.
                loadingState.value = AsyncState.Failed(Throwable(it?.message))
            }
            hideLoading()
        },{
            // Stream or transport errors skip the branch above and are handed to handleError along
            // with loadingState.
            it.handleError(loadingState)
        }).addTo(compositeDisposable)
    }
}
