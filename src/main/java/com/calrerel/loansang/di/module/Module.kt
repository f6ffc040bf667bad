/*
 * Declares the Koin dependency graph: a shared preferences helper held once, view models that get
 * their dependency through get(), and a repository built anew per request, all gathered into
 * appModule for loading.
 */
package com.calrerel.loansang.di.module

import com.calrerel.loansang.base.SharedReferenceHelper
import com.calrerel.loansang.data.repository.ServiceRepository
import com.calrerel.loansang.ui.fragment.confirmticket.ConfirmTicketViewModel
import com.calrerel.loansang.ui.fragment.login.LoginViewModel
import com.calrerel.loansang.ui.fragment.province.ProvinceViewModel
import com.calrerel.loansang.ui.fragment.selectbed.SelectBedViewModel
import com.calrerel.loansang.ui.fragment.tab.account.AccountViewModel
import com.calrerel.loansang.ui.fragment.tab.booking.BookingViewModel
import com.calrerel.loansang.ui.fragment.tab.history.HistoryViewModel
import com.calrerel.loansang.ui.fragment.tab.history.detailticket.DetailTicketViewModel
import com.calrerel.loansang.ui.fragment.tab.shipping.ShippingViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appData = module {
    // One instance for the app's lifetime; androidContext() fails unless a context was supplied
    // when Koin started.
    single { SharedReferenceHelper(androidContext()) }
}

val viewModelModule = module {
    // Each get() resolves the constructor parameter's type from the loaded modules when the view
    // model is created.
    viewModel { LoginViewModel(get()) }
    viewModel { BookingViewModel(get()) }
    viewModel { HistoryViewModel(get()) }
    viewModel { ShippingViewModel(get()) }
    viewModel { AccountViewModel(get()) }
    viewModel { ProvinceViewModel(get()) }
    viewModel { SelectBedViewModel() }
    viewModel { ConfirmTicketViewModel(get()) }
    viewModel { DetailTicketViewModel(get()) }
}

val repositoryModule = module {
    // factory builds a new ServiceRepository on every injection rather than sharing one.
    factory { ServiceRepository(get()) }
}

/**
 * Puts remoteModule first, then the three modules above, as the list to load.
 */
val appModule = remoteModule + listOf(
    appData, viewModelModule, repositoryModule
)
