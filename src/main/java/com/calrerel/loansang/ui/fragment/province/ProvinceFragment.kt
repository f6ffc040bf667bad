/*
 * Shows a list of provinces taken from the host activity and lets the user narrow it through a
 * server search. Tapping a province asks ProvinceViewModel for results for that province and the
 * fragment's date. Each result list that arrives replaces the adapter's contents. Tapping a
 * district passes the remembered province and that district to searchCallBack and then leaves the
 * screen. The refresh button puts the activity's full list back.
 */
package com.calrerel.loansang.ui.fragment.province

import android.view.View
import com.calrerel.common.extension.argument
import com.calrerel.common.extension.setOnClickView
import com.calrerel.loansang.R
import com.calrerel.loansang.adapater.ProvinceAdapter
import com.calrerel.loansang.base.BaseFragment
import com.calrerel.loansang.base.baseActivity
import com.calrerel.loansang.databinding.FragmentProvinceBinding
import com.calrerel.loansang.model.server.DistrictModel
import com.calrerel.loansang.model.server.ProvinceModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProvinceFragment : BaseFragment<ProvinceViewModel, FragmentProvinceBinding>() {
    companion object {
        /**
         * date may be null; the search then sends an empty string in its place.
         */
        fun newInstance(
            isCurrentSelected: Boolean,
            date: String?
        ) = ProvinceFragment().apply {
            this.isCurrentSelected = isCurrentSelected
            this.date = date
        }
    }

    /**
     * Receives the province tapped last, which is null if none was tapped, together with the
     * tapped district; it is called just before the fragment goes back.
     */
    var searchCallBack: ((ProvinceModel?, DistrictModel?) -> Unit)? = null

    private var isCurrentSelected by argument<Boolean>()
    private var provinceAdapter: ProvinceAdapter? = null
    /**
     * Kept so that districtClicked can pair the chosen district with its province.
     */
    private var province: ProvinceModel? = null
    private var district: DistrictModel? = null
    private var date by argument<String>()

    override val layoutResID: Int = R.layout.fragment_province

    override val viewModel: ProvinceViewModel by viewModel()

    override fun init() {
        // The adapter gets its own list, so clear and addItems change this list rather than
        // baseActivity().provinces.
        val list = mutableListOf<ProvinceModel>().apply {
            addAll(baseActivity().provinces)
        }
        provinceAdapter = ProvinceAdapter(data = list)
    }

    override fun initView(view: View) {
        binding?.apply {
            // The non-null assertion depends on init having created the adapter before initView
            // runs.
            rvProvince?.setUpAdapter(adapter = provinceAdapter!!)
            // A null isCurrentSelected counts as false and gets the second title.
            toolbar?.setTitle(if (isCurrentSelected == true) "Chọn điểm đón" else "Chọn điểm trả")
        }
    }

    override fun observableLiveData() = with(viewModel) {
        searchProvinceLiveData.observe(this@ProvinceFragment) {
            // Each emission replaces the whole list, and a null result leaves it empty.
            provinceAdapter?.clear()
            provinceAdapter?.addItems(it ?: mutableListOf())
        }
    }

    override fun bindEvent(view: View) {
        super.bindEvent(view)
        provinceAdapter?.provinceClicked = { province ->
            this.province = province
            viewModel.searchProvince(
                provinceId = province?.id ?: 0,
                date = date ?: ""
            )
        }

        provinceAdapter?.districtClicked = { district ->
            this.district = district
            searchCallBack?.invoke(this.province, district)
            onClickBack(null)
        }

        binding?.apply {
            btnRefresh?.setOnClickView {
                provinceAdapter?.apply {
                    clear()
                    // isSearch is set back to false because the full province list returns.
                    isSearch = false
                    addItems(baseActivity().provinces)
                }
            }
        }
    }

    /**
     * Nothing is loaded here, since the data comes from the activity and from searchProvince.
     */
    override fun getData() {
    }
}
