/*
 * Binds a booking-history row: it builds the ticket code, time, start and end locations and a
 * zero-prefixed seat count from a TicketLimousineModel. It then picks a status label and text
 * color by matching the order's status against the StatusOrder values.
 */
package com.calrerel.loansang.adapater

import android.graphics.Color

import com.calrerel.common.base.BaseAdapter
import com.calrerel.loansang.R
import com.calrerel.loansang.databinding.ItemHistoryTicketBinding
import com.calrerel.loansang.enum_.StatusOrder
import com.calrerel.loansang.model.server.TicketLimousineModel

class HistoryTicketAdapter(data: List<TicketLimousineModel>) :
    BaseAdapter<TicketLimousineModel, ItemHistoryTicketBinding>(data) {
    override val layoutRes: Int = R.layout.item_history_ticket

    override fun bindData(item: TicketLimousineModel?, binding: ItemHistoryTicketBinding, position: Int) {
        // When item is null the whole block is skipped, and the row's views are left as they were.
        item?.apply {
            binding.tvOrderCode.text = StringBuilder()
                .append(context?.getString(R.string.ticket_code)).append(": ").append(getTitleCode()).toString()
            binding.tvTime.text = getTimeString()
            // A missing district or province name falls back to empty text, so a ticket with only
            // a province still renders as " ,Province ".
            val locationFirst = firstDistrict?.district ?: ""
            val locationFirstProvince = firstProvince?.province ?: ""
            binding.tvFirstLocation.text = StringBuilder()
                .append(locationFirst).append(" ,").append(locationFirstProvince).append(" ").toString()
            val locationSecond = secondDistrict?.district ?: ""
            val locationSecondProvince = secondProvince?.province ?: ""
            binding.tvSecondLocation.text = StringBuilder()
                .append(locationSecond).append(" ,").append(locationSecondProvince).append(" ").toString()
            // A fixed "0" is put before the seat list size, so three seats show as "03" and twelve
            // as "012".
            binding.tvNumberSeat.text =
                StringBuilder().append("0").append(this.seats?.size).toString()
            // Each branch sets both the label and its color. A status matching none of the
            // StatusOrder values, null included, falls to the N/a branch.
            when (this.status) {
                StatusOrder.STATUS_PENDING.status -> {
                    binding.tvStatus.text = "Đang chờ nhà xe xác nhận"
                    binding.tvStatus.setTextColor(Color.parseColor("#ECBC13"))
                }
                StatusOrder.STATUS_PROCESS.status -> {
                    binding.tvStatus.text = "Đã xác nhận"
                    binding.tvStatus.setTextColor(Color.parseColor("#00BC70"))

                }
                StatusOrder.STATUS_COMPLETE.status -> {
                    binding.tvStatus.text = "Đã lên xe"
                    binding.tvStatus.setTextColor(Color.parseColor("#246590"))

                }
                StatusOrder.STATUS_CANCEL.status -> {
                    binding.tvStatus.text = "Đã hủy mua vé"
                    binding.tvStatus.setTextColor(Color.parseColor("#BE2813"))

                }
                StatusOrder.STATUS_REJECT.status -> {
                    binding.tvStatus.text = "Vé đã bị từ chối"
                    binding.tvStatus.setTextColor(Color.parseColor("#42C1F7"))

                }
                else -> {
                    binding.tvStatus.text = "N/a"
                    binding.tvStatus.setTextColor(Color.parseColor("#8E5AF7"))

                }
            }
        }
    }
}
