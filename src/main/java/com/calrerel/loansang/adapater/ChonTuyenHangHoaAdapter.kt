/*
 * Supplies rows for a Spinner, one for each pair of provinces, with each row's text taken from
 * Utils.getTenTuyenXe. setUpViewSpinner attaches this adapter to the given spinner.
 */
package com.calrerel.loansang.adapater

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Spinner
import android.widget.TextView
import com.calrerel.loansang.R
import com.calrerel.loansang.model.server.ProvinceModel
import com.calrerel.loansang.other.Utils

class ChonTuyenHangHoaAdapter(
    private var mListData: List<Pair<ProvinceModel?, ProvinceModel?>?>?
):
    BaseAdapter() {

    /**
     * The list must not be null, or this throws as soon as the spinner asks for the count.
     */
    override fun getCount(): Int = mListData!!.size

    /**
     * A null pair is returned as the value 0.
     */
    override fun getItem(position: Int): Any = mListData!![position] ?: 0

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is never reused, so every call inflates a new row.
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_chon_tuyen_hang_hoa,
            parent,
            false
        )

        // The pair passed here may be null.
        itemView.findViewById<TextView>(R.id.tvTuyenXe)!!.text = Utils.getTenTuyenXe(parent.context,mListData!![position])

        return itemView
    }

    fun setUpViewSpinner(spinner: Spinner){
        spinner.adapter=this
    }
}
