/*
 * Shows a vehicle's beds in a grid, lets the user pick some, and hands the chosen seat numbers and
 * total price to the confirmation screen. initView builds the bed list from limousine's seats and
 * booked statuses, then sets up the adapter and a GridLayoutManager shaped by GiuongSpanUtil. The
 * adapter reports picks through onUpdateGiuong, which rewrites seats, price and the two labels.
 * The select button then reads those fields.
 */
package com.calrerel.loansang.ui.fragment.selectbed

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.calrerel.common.extension.argument
import com.calrerel.common.extension.formatNumberVND
import com.calrerel.common.extension.setOnClickView
import com.calrerel.common.extension.showMessageDialog
import com.calrerel.common.utils.AndroidUtilities
import com.calrerel.common.view.GridSpacingItemDecorationNew
import com.calrerel.loansang.R
import com.calrerel.loansang.adapater.SelectBedAdapter
import com.calrerel.loansang.base.BaseFragment
import com.calrerel.loansang.databinding.FragmentSelectBedBinding
import com.calrerel.loansang.model.local.GiuongModelNew
import com.calrerel.loansang.model.server.Limousine
import com.calrerel.loansang.other.Utils
import com.calrerel.loansang.ui.fragment.confirmticket.ConfirmTicketFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectBedFragment :
    BaseFragment<SelectBedViewModel, FragmentSelectBedBinding>(),
    SelectBedAdapter.OnGiuongClick {

    /**
     * Filled through the argument delegate by newInstance; when it is null, initView builds no
     * grid at all.
     */
    private var limousine: Limousine? by argument()
    private var selectBedAdapter: SelectBedAdapter? = null

    /**
     * Written only in onUpdateGiuong and read only when the select button opens
     * ConfirmTicketFragment.
     */
    private var price = 0
    private var seats: List<String> = mutableListOf()

    override fun init() {

    }

    override fun getData() {

    }

    override fun initView(view: View) {
        // limousine.seats is the seat count; it decides the column total, each span and the
        // spacing, and !! throws if it is null.
        limousine?.let { limousine ->
            val list = GiuongModelNew.getListGiuongDaDatWithStatus(
                limousine.seats!!,
                limousine.getListSoGheDaDatWithStatus()
            )!!

            selectBedAdapter = SelectBedAdapter(list, this)

            val gridLayoutManager = GridLayoutManager(
                requireContext(),
                GiuongSpanUtil.getColumnSize(limousine.seats!!)
            )
            // Spans are looked up in the same list that the adapter holds, so positions line up
            // one to one.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return GiuongSpanUtil.getSpanSize(list[position], limousine.seats!!)
                }
            }

            // Horizontal spacing is 2dp for 40, 41 or 44 seats and 10dp otherwise; vertical
            // spacing stays at 10dp.
            val itemDecoration = GridSpacingItemDecorationNew.newBuilder()
                .horizontalSpacing(AndroidUtilities.dpToPx(GiuongSpanUtil.getSpacingHorizontal(limousine.seats!!)))
                .verticalSpacing(AndroidUtilities.dpToPx(10))
                .build()

            binding?.rvBed?.apply {
                addItemDecoration(itemDecoration)
                layoutManager = gridLayoutManager
                adapter = selectBedAdapter
            }
        }
    }

    override fun observableLiveData() {

    }

    override fun bindEvent(view: View) {
        super.bindEvent(view)
        binding?.btnSelect?.setOnClickView {
            // Whether to go on is decided by the adapter's own selection state, not by the seats
            // field.
            if (selectBedAdapter?.isBedSelected() == true) {
                addFragment(ConfirmTicketFragment.newInstance(limousine, seats, price))
            } else {
                showMessageDialog(getString(R.string.please_sealect_seat))
            }
        }
    }

    override fun onUpdateGiuong(listGiuongDangChon: List<GiuongModelNew>?) {
        // This branch resets only the labels; seats and price keep whatever they held before.
        if (listGiuongDangChon == null || listGiuongDangChon.isEmpty()) {
            binding?.tvSoGheDangChon?.text = "0 vé"
            binding?.tvTotalMoney?.text = "0đ"
        } else {
            // seats comes from the adapter's own selection list turned into a comma-joined string
            // and split again, not from listGiuongDangChon.
            seats = Utils.arrayToStringServer(selectBedAdapter?.getListSoGiuongDaChon().toString()).split(",")
            binding?.tvSoGheDangChon?.text = String.format(
                "%d vé: %s",
                listGiuongDangChon.size,
                Utils.arrayToStringServer(
                    selectBedAdapter?.getListSoGiuongDaChon().toString()
                )
            )

            // For example, a firstPrice of 200000 with 2 chosen beds gives 400000. The !! throws
            // if station, firstPrice or the adapter is null.
            price = limousine?.station?.firstPrice!! * selectBedAdapter?.getListSoGiuongDaChon()!!.size
            binding?.tvTotalMoney?.text =
                price.formatNumberVND()
        }
    }

    override fun onLimitSelect() {

    }

    companion object {
        fun newInstance(limousine: Limousine): SelectBedFragment =
            SelectBedFragment().apply {
                this.limousine = limousine
            }
    }

    override val layoutResID: Int
        get() = R.layout.fragment_select_bed

    /**
     * Provided by Koin through the viewModel delegate.
     */
    override val viewModel: SelectBedViewModel by viewModel()
}
