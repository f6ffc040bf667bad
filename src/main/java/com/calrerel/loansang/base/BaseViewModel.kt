/*
 * Base for view models: showLoading and hideLoading push AsyncState values into loadingState,
 * which BaseFragment observes, and onCleared ends the subscriptions held in compositeDisposable.
 */
package com.calrerel.loansang.base

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calrerel.loansang.model.local.AsyncState
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel() {
    val loadingState: MutableLiveData<AsyncState> by lazy { MutableLiveData<AsyncState>() }
    var offset = 0
    var isLoadMore = false
    var compositeDisposable = CompositeDisposable()
    var isRefresh = false
    var context: Context = App.context

    fun showLoading() {
        // A pull-to-refresh shows its own indicator
        if (isRefresh) return
        // Setting value must happen on the main thread.
        loadingState.value = AsyncState.Started
    }

    fun hideLoading() {
        loadingState.value = AsyncState.Completed
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        // After dispose, anything added later is disposed at once.
        compositeDisposable.dispose()
    }
}
