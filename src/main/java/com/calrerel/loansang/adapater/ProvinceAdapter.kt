/*
 * Lists provinces, each with a nested district list that is filled only while isSearch is true.
 */
package com.calrerel.loansang.adapater

import com.calrerel.common.base.BaseAdapter
import com.calrerel.common.extension.setOnClickView
import com.calrerel.loansang.R
import com.calrerel.loansang.databinding.ItemProvinceBinding
import com.calrerel.loansang.model.server.DistrictModel
import com.calrerel.loansang.model.server.ProvinceModel

class ProvinceAdapter(data: List<ProvinceModel>) :
    BaseAdapter<ProvinceModel, ItemProvinceBinding>(data) {
    override val layoutRes: Int = R.layout.item_province

    var provinceClicked: ((ProvinceModel?) -> Unit)? = null
    var districtClicked: ((DistrictModel?) -> Unit)? = null

    // true: hiện danh sách quận, huyện của tỉnh
    var isSearch = false

    /**
     * A new DistrictAdapter is built on every bind and takes the districtClicked value current at
     * that moment. The callback must therefore be set before rows are bound.
     */
    override fun bindData(item: ProvinceModel?, binding: ItemProvinceBinding, position: Int) {

        val districtAdapter = DistrictAdapter(
            if (isSearch) item?.districts
            else arrayListOf()
        )
        districtAdapter.districtClicked = districtClicked
        binding.rvDistrict.setUpAdapter(districtAdapter)
        binding.tvProvince.apply {
            text = item?.province ?: ""
            setOnClickView {
                // The flag is shared by all rows and only takes effect at their next bind, when
                // every province expands its districts.
                isSearch = true
                provinceClicked?.invoke(item)
            }
        }
    }
}
