/*
 * Shows a pull-to-refresh list of past shipments (ProductModel items), loading page 1 through
 * HistoryViewModel. The adapter is created in init and attached in initView, so init must run
 * first. Both a manual refresh and a shipping-success event set isRefresh and reload. The observer
 * then clears the list only when that flag is set, and otherwise appends the new items.
 */
package com.calrerel.loansang.ui.fragment.tab.history.tab

import android.view.View
import androidx.lifecycle.Observer
import com.calrerel.common.extension.showMessageDialog
import com.calrerel.loansang.R
import com.calrerel.loansang.adapater.HistoryShipmentAdapter
import com.calrerel.loansang.base.BaseFragment
import com.calrerel.loansang.databinding.FragmentHistoryShipmentBinding
import com.calrerel.loansang.eventbus.Event
import com.calrerel.loansang.model.server.ProductModel
import com.calrerel.loansang.ui.fragment.tab.history.HistoryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryShipmentFragment :
    BaseFragment<HistoryViewModel, FragmentHistoryShipmentBinding>() {
    
    private var historyShipmentAdapter: HistoryShipmentAdapter? = null
    
    override val layoutResID: Int = R.layout.fragment_history_shipment
    override val viewModel: HistoryViewModel by viewModel()
    
    override fun init() {
        historyShipmentAdapter = HistoryShipmentAdapter(ArrayList())
    }
    
    override fun initView(view: View) {
        // The non-null assertion throws unless init has already created the adapter.
        binding?.rvShipment?.setUpAdapter(historyShipmentAdapter!!)
    }
    
    override fun bindEvent(view: View) {
        super.bindEvent(view)
        binding?.rvShipment?.setRefreshListener {
            // Setting the flag before reloading makes the next delivered result replace the
            // current rows instead of being added after them.
            viewModel.isRefresh = true
            getData()
        }
    }
    
    override fun getData() {
        viewModel.getListHistoryPackage(1)
    }
    
    override fun onEventReceive(event: Map<String, Any>) {
        super.onEventReceive(event)
        // Only whether the key is present matters; its value is never read.
        if (event[Event.ORDER_SHIPPING_SUCCESS] != null) {
            viewModel.isRefresh = true
            getData()
            showMessageDialog("Tạo đơn hàng thành công!")
        }
    }
    
    override fun observableLiveData() {
        viewModel.historyProductLiveData.observe(this, Observer {
            handleDataHistoryShipment(it)
        })
    }
    
    private fun handleDataHistoryShipment(data: List<ProductModel?>?) {
        // The flag is reset here, so later deliveries are appended again until the next refresh
        // sets it.
        if (viewModel.isRefresh) {
            binding?.rvShipment?.setRefreshing(false)
            historyShipmentAdapter?.clear()
            viewModel.isRefresh = false
        }
        historyShipmentAdapter?.addItems(data!!)
        handleViewError()
    }
    
    override fun handleViewError() {
        binding?.rvShipment?.setRefreshing(false)
        // A null adapter counts as not empty, because comparing null with true gives false.
        binding?.rvShipment?.setNoData(historyShipmentAdapter?.isEmpty() == true)
    }
}
