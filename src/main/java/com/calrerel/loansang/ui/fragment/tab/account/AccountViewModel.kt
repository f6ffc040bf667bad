/*
 * Sends a multipart profile update and reports how it went. When the server accepts it, the
 * returned user is published through updateProfileLiveData. A rejection or a stream error is
 * reported through the inherited loadingState instead.
 */
package com.calrerel.loansang.ui.fragment.tab.account

import androidx.lifecycle.MutableLiveData
import com.calrerel.loansang.base.BaseViewModel
import com.calrerel.loansang.data.repository.ServiceRepository
import com.calrerel.loansang.extension.handleError
import com.calrerel.loansang.model.local.AsyncState
import com.calrerel.loansang.model.server.UserModel
import io.reactivex.rxjava3.kotlin.addTo
import okhttp3.MultipartBody

class AccountViewModel(
    private val serviceRepository: ServiceRepository
) : BaseViewModel() {

    /**
     * Created on first access, so observers and updateProfile share one instance.
     */
    val updateProfileLiveData by lazy {
        MutableLiveData<UserModel>()
    }

    fun updateProfile(multipartBody: MultipartBody) {
        showLoading()
        serviceRepository
            .updateProfile(multipartBody)
            .subscribe({
                hideLoading()
                // A null response or a false result counts as a rejection, and its message, which
                // may be null, becomes the Failed throwable.
                if (it?.result == true) {
                    updateProfileLiveData.value = it.data
                } else {
                    loadingState.value =
                        AsyncState.Failed(Throwable(it?.message))
                }
            }, {
                // Stream errors go with loadingState to handleError, and the subscription is added
                // to compositeDisposable.
                it.handleError(loadingState)
            }).addTo(compositeDisposable)
    }

}
