/*
 * Shows a row for each district name and reports the tapped district through districtClicked.
 */
package com.calrerel.loansang.adapater

import com.calrerel.common.base.BaseAdapter
import com.calrerel.common.extension.setOnClickView
import com.calrerel.loansang.R
import com.calrerel.loansang.databinding.ItemDictrictBinding
import com.calrerel.loansang.model.server.DistrictModel

/**
 * Passing a null list throws when the adapter is built.
 */
class DistrictAdapter(data: MutableList<DistrictModel>?) :
    BaseAdapter<DistrictModel, ItemDictrictBinding>(data!!) {
    var districtClicked: ((DistrictModel?) -> Unit)? = null
    override fun bindData(item: DistrictModel?, binding: ItemDictrictBinding, position: Int) {
        binding.tvDistrict.text = item?.district
        // The listener is set again on each bind, so a tap reports the item bound at that moment.
        binding.tvDistrict.setOnClickView {
            districtClicked?.invoke(item)
        }
    }

    override val layoutRes: Int = R.layout.item_dictrict
}
