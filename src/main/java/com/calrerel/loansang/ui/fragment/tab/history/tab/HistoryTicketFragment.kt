/*
 * Shows a pull-to-refresh list of booked tickets (TicketLimousineModel items), loading page 1
 * through HistoryViewModel. Tapping a row opens DetailTicketActivity with that ticket's id. A
 * refresh or a ticket-success event sets isRefresh and reloads. Each observed result first clears
 * the rows if that flag is set, then appends the result and updates the spinner and empty state.
 */
package com.calrerel.loansang.ui.fragment.tab.history.tab

import android.view.View
import androidx.lifecycle.Observer
import com.calrerel.common.extension.showMessageDialog
import com.calrerel.loansang.R
import com.calrerel.loansang.adapater.HistoryTicketAdapter
import com.calrerel.loansang.base.BaseFragment
import com.calrerel.loansang.databinding.FragmentHistoryTicketBinding
import com.calrerel.loansang.eventbus.Event
import com.calrerel.loansang.model.server.TicketLimousineModel
import com.calrerel.loansang.navigation.Navigation
import com.calrerel.loansang.ui.activity.DetailTicketActivity
import com.calrerel.loansang.ui.fragment.tab.history.HistoryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryTicketFragment :
    BaseFragment<HistoryViewModel, FragmentHistoryTicketBinding>() {
    
    private var historyTicketAdapter: HistoryTicketAdapter? = null
    
    override val layoutResID: Int = R.layout.fragment_history_ticket
    override val viewModel: HistoryViewModel by viewModel()
    
    override fun init() {
        historyTicketAdapter = HistoryTicketAdapter(ArrayList())
    }
    
    override fun initView(view: View) {
        // The non-null assertion throws unless init has already created the adapter.
        binding?.rvTicket?.setUpAdapter(historyTicketAdapter!!)
    }
    
    override fun bindEvent(view: View) {
        super.bindEvent(view)
        // The click lambda's argument is used as an index into the adapter's data. The id is
        // passed on as null if the data or that entry is missing.
        historyTicketAdapter?.setItemClick {
            Navigation.historyTicketToDetailTicket(
                requireContext(),
                DetailTicketActivity::class.java,
                historyTicketAdapter?.data?.get(it)?.id
            )
        }
        
        binding?.rvTicket?.setRefreshListener {
            viewModel.isRefresh = true
            getData()
        }
    }
    
    override fun getData() {
        viewModel.getHistoryTicket(1)
    }
    
    override fun onEventReceive(event: Map<String, Any>) {
        super.onEventReceive(event)
        
        // Only whether the key is present matters. The dialog is shown, and then the list is
        // reloaded so the result replaces the current rows.
        if (event[Event.ORDER_TICK_SUCCESS] != null) {
            showMessageDialog("Đặt vé thành công. Vui lòng đợi nhà xe duyệt vé.")
            viewModel.isRefresh = true
            getData()
        }
    }
    
    override fun observableLiveData() {
        viewModel.historyTicketLiveData.observe(this, Observer {
            
            // The rows are cleared before the new items are appended, so a refreshed result
            // replaces the old rows. The flag is then reset, so later deliveries are appended.
            if (viewModel.isRefresh) {
                historyTicketAdapter?.clear()
                viewModel.isRefresh = false
                binding?.rvTicket?.setRefreshing(false)
            }
            
            handleDataTicketHistory(it)
            handleViewError()
        })
    }
    
    private fun handleDataTicketHistory(historyTickets: List<TicketLimousineModel?>?) {
        // A null result leaves the existing rows as they are. handleViewError still runs
        // afterwards, so the spinner stops and the empty state reflects the current rows.
        if (historyTickets != null) {
            historyTicketAdapter?.addItems(historyTickets)
        }
    }
    
    override fun handleViewError() {
        binding?.rvTicket?.setRefreshing(false)
        // A null adapter counts as not empty, because comparing null with true gives false.
        binding?.rvTicket?.setNoData(historyTicketAdapter?.isEmpty() == true)
    }
}
