/*
 * Shows a bed layout grid where each entry's type picks a bed, blank or other layout, and lets the
 * user select up to two beds. Selected beds live in mListGiuongDangChon, which all bed holders
 * share. Each change is pushed to OnGiuongClick, and getListSoGiuongDaChon turns the selection
 * into ordered bed numbers.
 */
package com.calrerel.loansang.adapater

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calrerel.common.utils.StatusBed
import com.calrerel.common.view.BedView
import com.calrerel.loansang.R
import com.calrerel.loansang.model.local.GiuongModelNew

class SelectBedAdapter(private val mListData: List<GiuongModelNew>, val mListener: OnGiuongClick) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the current selection. The listener receives this same list, not a copy, so later
     * changes and sorting show through it.
     */
    val mListGiuongDangChon = ArrayList<GiuongModelNew>()

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Bed and blank types have their own layouts, and any other type falls to the item_wc
        // layout. Both non-bed holders are left unbound.
        return if (viewType == GiuongModelNew.sGiuong) {
            GiuongHolder(
                LayoutInflater.from(viewGroup.context).inflate(R.layout.item_bed, viewGroup, false)
            )
        } else if (viewType == GiuongModelNew.sKhoangTrong) {
            EmptyHolder(
                LayoutInflater.from(viewGroup.context).inflate(R.layout.item_blank, viewGroup, false)
            )
        } else {
            EmptyHolder(
                LayoutInflater.from(viewGroup.context).inflate(R.layout.item_wc, viewGroup, false)
            )
        }
    }


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (mListData[position].type == GiuongModelNew.sGiuong) {
            val holder = viewHolder as GiuongHolder
            holder.bind(mListData[position])
        }

    }

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun getItemViewType(position: Int): Int {
        return mListData[position].type
    }

    inner class GiuongHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mGiuong: BedView = itemView.findViewById(R.id.gheView)!!
        fun bind(model: GiuongModelNew) {
            mGiuong.number = model.soGiuong
            mGiuong.infoVe = model.infoGiuong
            mGiuong.checkLimitSelected(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The bed's state is read at click time. A free bed can be selected only while
                    // fewer than two beds are chosen; with two already chosen, onLimitSelect fires
                    // instead. A bed that is already chosen can only be deselected.
                    val statusGhe: Int = mGiuong.statusGhe
                    if (statusGhe == StatusBed.GHE_TRONG.status) {
                        if (mListGiuongDangChon.size < 2) {
                            mGiuong.setGheCustomerClick(object : BedView.OnGheClick {
                                override fun onSelect() {
                                    mListGiuongDangChon.add(model)
                                    mListener.onUpdateGiuong(mListGiuongDangChon)
                                }

                                override fun onDeselect() {
                                    mListGiuongDangChon.remove(model)
                                    mListener.onUpdateGiuong(mListGiuongDangChon)
                                }
                            })
                        } else {
                            mListener.onLimitSelect()
                        }
                    } else if (statusGhe == StatusBed.GHE_DANG_CHON.status) {
                        mGiuong.setGheCustomerClick(object : BedView.OnGheClick {
                            override fun onDeselect() {
                                mListGiuongDangChon.remove(model)
                                mListener.onUpdateGiuong(
                                    mListGiuongDangChon
                                )
                            }

                            override fun onSelect() {}
                        })
                    }
                }

            })
        }
    }

    class EmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    fun getListSoGiuongDaChon(): List<String> {
        val listSoGiuong = ArrayList<String>()
        /**
         * Sorting happens in place on the shared selection by stt, so beds picked with stt 5 then
         * 2 come back as 2, 5. A null soGiuong throws.
         */
        mListGiuongDangChon.sortWith(Comparator { g1, g2 -> g1.stt - g2.stt })
        for (giuong in mListGiuongDangChon) {
            listSoGiuong.add(giuong.soGiuong!!)
        }
        return listSoGiuong
    }

    /**
     * onUpdateGiuong gets the live selection after each select or deselect, and onLimitSelect
     * fires when a third bed is tried.
     */
    interface OnGiuongClick {
        fun onUpdateGiuong(listGiuongDangChon: List<GiuongModelNew>?)
        fun onLimitSelect()
    }

    /**
     * Builds and sorts the full number list only to test whether any bed is selected.
     */
    fun isBedSelected(): Boolean {
        return getListSoGiuongDaChon().size > 0
    }

}
