/*
 * Hosts a two-page pager of ticket history and shipment history, switched only by two buttons
 * because swiping is disabled. Each button moves the pager and restyles both buttons so the chosen
 * one is highlighted. Order-success events from the event bus jump to the matching page, and
 * currentTab picks the page shown when the pager is first built.
 */
package com.calrerel.loansang.ui.fragment.tab.history

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.calrerel.common.extension.setOnClickView
import com.calrerel.common.extension.textColor
import com.calrerel.loansang.R
import com.calrerel.loansang.adapater.ViewPagerAdapter
import com.calrerel.loansang.base.BaseFragment
import com.calrerel.loansang.databinding.FragmentHistoryBinding
import com.calrerel.loansang.eventbus.Event
import com.calrerel.loansang.ui.fragment.tab.history.tab.HistoryShipmentFragment
import com.calrerel.loansang.ui.fragment.tab.history.tab.HistoryTicketFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryFragment : BaseFragment<HistoryViewModel, FragmentHistoryBinding>() {

    companion object {
        /**
         * These are page indexes into the adapter and match the order in which initViewPager adds
         * the fragments, ticket first.
         */
        const val tabTicket = 0
        const val tabShipment = 1
    }

    override val layoutResID: Int = R.layout.fragment_history
    override val viewModel: HistoryViewModel by viewModel()
    private var viewPagerAdapter: ViewPagerAdapter? = null
    /**
     * This is read only once, when the pager is built, so setting it later has no effect; button
     * clicks don't update it.
     */
    var currentTab = tabTicket

    override fun init() {
        Log.d("create", "init: history")
    }

    override fun getData() {

    }

    override fun initView(view: View) {
        initViewPager()
    }

    /**
     * set event for view
     * @param view View of layout in Fragment
     */
    override fun bindEvent(view: View) {
        super.bindEvent(view)
        binding?.let {
            it.btnShipment.setOnClickView {
                highlightShipmentButton()
                binding?.vpMain?.setCurrentItem(tabShipment)
            }

            it.btnTicket.setOnClickView {
                highlightTicketButton()
                binding?.vpMain?.setCurrentItem(tabTicket)
            }
        }
    }

    override fun observableLiveData() {}

    override fun onEventReceive(event: Map<String, Any>) {
        super.onEventReceive(event)

        if (event[Event.ORDER_TICK_SUCCESS] != null) {
            // Posting queues the page change on the pager's message queue, so it runs after the
            // current event handling returns.
            binding?.vpMain?.post {
                binding?.vpMain?.setCurrentItem(tabTicket, false)
                highlightTicketButton()
            }
        } else if (event[Event.ORDER_SHIPPING_SUCCESS] != null) {
            binding?.vpMain?.post {
                binding?.vpMain?.setCurrentItem(currentTab, true)

                highlightShipmentButton()

                binding?.vpMain?.setCurrentItem(tabShipment, false)
            }
        }
    }

    /**
     * Highlighting swaps the text color and the rounded white background between the two buttons,
     * and a resource of 0 clears the other button's background.
     */
    private fun highlightShipmentButton() {
        binding?.let {
            it.btnShipment.textColor(R.color.colorPrimary)
            it.btnShipment.setBackgroundResource(R.drawable.shape_background_corner_5_white)
            it.btnTicket.setBackgroundResource(0)
            it.btnTicket.textColor(R.color.colorBlack)
        }
    }

    private fun highlightTicketButton() {
        binding?.let {
            it.btnShipment.textColor(R.color.colorBlack)
            it.btnTicket.setBackgroundResource(R.drawable.shape_background_corner_5_white)
            it.btnShipment.setBackgroundResource(0)
            it.btnTicket.textColor(R.color.colorPrimary)
        }
    }

    private fun initViewPager() {
        viewPagerAdapter = ViewPagerAdapter(this)
        viewPagerAdapter?.arrFragment?.add(HistoryTicketFragment())
        viewPagerAdapter?.arrFragment?.add(HistoryShipmentFragment())
        // With swiping disabled, the buttons and events are the only way to change pages, and a
        // limit of 2 keeps both pages created.
        binding?.vpMain?.isUserInputEnabled = false  //disable scroll
        binding?.vpMain?.offscreenPageLimit = 2
        binding?.vpMain?.adapter = viewPagerAdapter

        // Posting lets the adapter attach before the initial page is set. Only the shipment case
        // restyles the buttons; for the ticket tab the layout's own styling is left in place.
        Handler(Looper.getMainLooper()).post {
            binding?.let {
                binding?.vpMain?.setCurrentItem(currentTab, true)

                if (currentTab == tabShipment) {
                    it.btnShipment.textColor(R.color.colorPrimary)
                    it.btnShipment.setBackgroundResource(R.drawable.shape_background_corner_5_white)
                    it.btnTicket.setBackgroundResource(0)
                    it.btnTicket.textColor(R.color.colorBlack)
                }
            }
        }
    }
}
