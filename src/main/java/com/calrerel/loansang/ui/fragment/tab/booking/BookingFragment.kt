/*
 * Lets the user pick a departure and an arrival point (district plus province) and a travel date,
 * then lists the matching limousine trips. The four route fields live in the view model. The date
 * lives only in the text of tvDate and is read back through getDate. Every change to the route or
 * the date calls search(). Its result arrives on searchLimousineLiveData, which refills
 * busesAdapter. Tapping a trip copies the current route and date onto it and opens
 * SelectBedFragment.
 */
package com.calrerel.loansang.ui.fragment.tab.booking

import android.view.View

import com.calrerel.common.extension.setOnClickView
import com.calrerel.common.extension.showMessageDialog
import com.calrerel.common.extension.toDate
import com.calrerel.common.extension.toDateString
import com.calrerel.common.extension.formatDate
import com.calrerel.loansang.R
import com.calrerel.loansang.adapater.BusesAdapter
import com.calrerel.loansang.base.BaseFragment
import com.calrerel.loansang.base.baseActivity
import com.calrerel.loansang.databinding.FragmentBookingBinding
import com.calrerel.loansang.enum_.VehicleType
import com.calrerel.loansang.model.server.ProvinceModel
import com.calrerel.loansang.model.server.DistrictModel
import com.calrerel.loansang.other.DialogUtils
import com.calrerel.loansang.other.Utils
import com.calrerel.loansang.ui.fragment.province.ProvinceFragment
import com.calrerel.loansang.ui.fragment.selectbed.SelectBedFragment

import java.util.ArrayList
import java.util.Date

import org.koin.androidx.viewmodel.ext.android.getViewModel

class BookingFragment : BaseFragment<BookingViewModel, FragmentBookingBinding>() {
    override val layoutResID: Int
        get() = R.layout.fragment_booking

    override val viewModel: BookingViewModel by lazy {
        getViewModel(clazz = BookingViewModel::class)
    }
    private var busesAdapter: BusesAdapter? = null

    /**
     * The date is parsed from the label text rather than from a stored field, so that label is the
     * single source of the selected date.
     */
    fun getDate(): String? = binding?.tvDate?.text.toString().formatDate()

    override fun init() {
        // initView dereferences busesAdapter with !!, so this must run before initView.
        busesAdapter = BusesAdapter(ArrayList())
    }

    override fun initView(view: View) {
        binding?.rvBuses?.setUpAdapter(busesAdapter!!)
        // The label defaults to today in dd/MM/yyyy. Both getDate and the date copied onto a
        // clicked trip parse this text.
        binding?.tvDate?.text = Date().toDateString("dd/MM/yyyy")
    }

    override fun bindEvent(view: View) {
        super.bindEvent(view)
        binding?.ctlCalendar?.setOnClickView {
            // The picked value replaces the label text and the search reruns for the new date.
            DialogUtils.showDialogDatePicker(childFragmentManager) {
                binding?.tvDate?.text = it
                search()
            }
        }
        binding?.run {
            btnPickPoint.setOnClickView {
                // The boolean tells ProvinceFragment which end is being chosen: true here for the
                // departure, false below for the arrival. The callback routes the chosen pair to
                // startProvince or endProvince.
                addFragment(ProvinceFragment.newInstance(true, getDate()).apply {
                    this.searchCallBack = { province, district ->
                        startProvince(province, district)
                    }
                })
            }
            tvPayPoint.setOnClickView {
                addFragment(ProvinceFragment.newInstance(false, getDate()).apply {
                    this.searchCallBack = { province, district ->
                        endProvince(province, district)
                    }
                })
            }
            btnRestore.setOnClickView {
                // The swap happens only when all four route fields are set; otherwise the tap does
                // nothing.
                if (viewModel.startProvince != null && viewModel.endProvince != null && viewModel.startDistrict != null && viewModel.endDistrict != null) {
                    // Swap
                    val oldStartProvince = viewModel.startProvince
                    viewModel.startProvince = viewModel.endProvince
                    viewModel.endProvince = oldStartProvince
                    val oldStartDistrict = viewModel.startDistrict
                    viewModel.startDistrict = viewModel.endDistrict
                    viewModel.endDistrict = oldStartDistrict
                    // The labels are rebuilt as "district, province", the same format used by
                    // startProvince and endProvince.
                    binding?.btnPickPoint?.text = "${viewModel.startDistrict?.district}, ${viewModel.startProvince?.province}"
                    binding?.tvPayPoint?.text = "${viewModel.endDistrict?.district}, ${viewModel.endProvince?.province}"
                    search()
                }
            }
            tvTomorrow.setOnClickView {
                tvDate.text = Utils.tomorrow(1)
                search()
            }
            tvAfterTomorrow.setOnClickView {
                tvDate.text = Utils.tomorrow(2)
                search()
            }
        }
        busesAdapter?.apply {
            setItemClick {
                // The row is looked up by its clicked position, and the trip is given the route
                // and date so that SelectBedFragment receives the full journey.
                val item = busesAdapter?.data?.get(it)!!
                item.startProvince = viewModel.startProvince
                item.endProvince = viewModel.endProvince
                item.startDistrict = viewModel.startDistrict
                item.endDistrict = viewModel.endDistrict
                item.date = binding?.tvDate?.text?.toString().toDate()
                addFragment(SelectBedFragment.newInstance(item))
            }
        }
    }

    private fun endProvince(province: ProvinceModel?, district: DistrictModel?) {
        viewModel.endProvince = province
        viewModel.endDistrict = district
        // The search runs even if the other endpoint is still null; the view model receives
        // whatever is currently set.
        search()
        binding?.tvPayPoint?.text = "${district?.district}, ${province?.province}"
    }

    private fun startProvince(province: ProvinceModel?, district: DistrictModel?) {
        viewModel.startProvince = province
        viewModel.startDistrict = district
        search()
        binding?.btnPickPoint?.text = "${district?.district}, ${province?.province}"
    }

    private fun search() {
        // A null date becomes an empty string. Page 1 and the all-vehicles type are always
        // requested.
        viewModel.searchLimousine(getDate() ?: "", 1, VehicleType.all.type)
    }

    override fun getData() {
        viewModel.provincesHaveLimousine()
    }

    override fun observableLiveData() {
        viewModel.provinceLiveData.observe(this) {
            // The loaded provinces are handed to the host activity rather than kept here.
            it?.let { baseActivity().setProvinces(it) }
        }
        viewModel.searchLimousineLiveData.observe(this) {
            // The list is cleared first so that old results never mix with new ones. A null result
            // leaves the list empty with no dialog; an empty list shows a "no matching tickets,
            // choose another trip or time" message.
            busesAdapter?.clear()
            it?.let {
                if (it.size > 0) {
                    busesAdapter?.addItems(it)
                } else {
                    showMessageDialog("Không có vé phù hợp chuyến đi. Vui lòng chọn chuyến khác hoặc giờ khác.")
                }
            }
        }
    }

}
