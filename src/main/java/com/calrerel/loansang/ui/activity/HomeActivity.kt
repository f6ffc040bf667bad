/*
 * Main screen: a four-page ViewPager2 linked to a TabLayout, switched only by tapping tabs. An
 * app-wide event stream moves the user to the history tab, choosing its ticket or shipment
 * sub-tab, after an order succeeds. A page-change callback tells the shipping page whether it is
 * visible. onDestroy drops the event subscription and that callback.
 */
package com.calrerel.loansang.ui.activity

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.calrerel.loansang.R
import com.calrerel.loansang.base.App
import com.calrerel.loansang.base.BaseActivity
import com.calrerel.loansang.databinding.ActivityMainBinding
import com.calrerel.loansang.eventbus.Event
import com.calrerel.loansang.extension.addTo
import com.calrerel.loansang.ui.fragment.tab.account.AccountFragment
import com.calrerel.loansang.ui.fragment.tab.booking.BookingFragment
import com.calrerel.loansang.ui.fragment.tab.history.HistoryFragment
import com.calrerel.loansang.ui.fragment.tab.shipping.ShippingFragment
import com.calrerel.loansang.viewpageradapter.ViewPagerAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class HomeActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * These indices must match the order in which initViewPager adds fragments and the positions
     * the TabLayoutMediator labels.
     */
    private val tabBooking = 0
    private val tabShipping = 1
    private val tabHistory = 2
    private val tabAccount = 3
    /**
     * Collects the event-bus subscription so onDestroy can dispose of it.
     */
    private var eventDisposable = CompositeDisposable()

    private var viewPagerAdapter: ViewPagerAdapter? = null

    override val layoutRes: Int
        get() = R.layout.activity_main

    override fun init() {}

    override fun initView() {
        initViewPager()
    }

    override fun getData() {}

    override fun bindEvent() {
        App.eventBus.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The ticket event is checked first, so if one map holds both keys only the ticket
                // branch runs.
                when {
                    it[Event.ORDER_TICK_SUCCESS] != null -> {
                        // The switch is posted to the pager's queue, and the history sub-tab is
                        // set before the page changes so the history fragment can open on it.
                        binding?.vpMain?.post {
                            (viewPagerAdapter?.listFragment?.get(tabHistory) as? HistoryFragment)?.currentTab = HistoryFragment.tabTicket
                            binding?.vpMain?.setCurrentItem(tabHistory, false)
                        }
                    }
                    it[Event.ORDER_SHIPPING_SUCCESS] != null -> {
                        binding?.vpMain?.post {
                            (viewPagerAdapter?.listFragment?.get(tabHistory) as? HistoryFragment)?.currentTab = HistoryFragment.tabShipment
                            binding?.vpMain?.setCurrentItem(tabHistory, false)
                        }
                    }
                }
            }.addTo(eventDisposable)
    }

    private fun initViewPager() {
        viewPagerAdapter = ViewPagerAdapter(this).apply {
            listFragment.add(BookingFragment())
            listFragment.add(ShippingFragment())
            listFragment.add(HistoryFragment())
            listFragment.add(AccountFragment())
        }

        binding?.vpMain?.apply {
            // Swiping is disabled; pages change only through tab taps or code.
            isUserInputEnabled = false
            // A limit of 3 keeps the three pages next to the current one alive, so all four stay
            // created.
            offscreenPageLimit = 3
            adapter = viewPagerAdapter
            registerOnPageChangeCallback(onPageChangeListener)
        }

        // The !! throws if the binding or either view is missing. Passing false, false turns off
        // auto-refresh and smooth scrolling.
        TabLayoutMediator(binding?.tlMain!!, binding?.vpMain!!, false, false) { tab, position ->
            when (position) {
                tabBooking -> {
                    tab.text = getString(R.string.booking)
                    tab.icon = ContextCompat.getDrawable(this@HomeActivity, R.drawable.ic_ticker)
                }
                tabShipping -> {
                    tab.text = getString(R.string.shipping)
                    tab.icon = ContextCompat.getDrawable(this@HomeActivity, R.drawable.ic_shiping)
                }
                tabHistory -> {
                    tab.text = getString(R.string.history)
                    tab.icon = ContextCompat.getDrawable(this@HomeActivity, R.drawable.ic_history)
                }
                tabAccount -> {
                    tab.text = getString(R.string.account)
                    tab.icon = ContextCompat.getDrawable(this@HomeActivity, R.drawable.ic_user)
                }
            }
        }.attach()
    }

    /**
     * As a property initializer this runs at construction, before initView registers it.
     */
    private val onPageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding?.vpMain?.setCurrentItem(position, false)
            (viewPagerAdapter?.listFragment?.get(tabShipping) as ShippingFragment).isShowPopupOption = (tabShipping == position)
        }
    }

    override fun onDestroy() {
        // Disposing first stops event handlers from posting page switches while the activity is
        // torn down.
        eventDisposable.dispose()
        binding?.vpMain?.unregisterOnPageChangeCallback(onPageChangeListener)
        super.onDestroy()
    }
}
