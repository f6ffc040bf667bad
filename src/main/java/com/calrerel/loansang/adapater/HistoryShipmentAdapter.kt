/*
 * Binds shipment history rows from ProductModel: route, send date, receiver, phone, package,
 * address and status. The phone is underlined and opens the dialer when tapped. The status
 * background comes from the model's status color.
 */
package com.calrerel.loansang.adapater

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.UnderlineSpan
import com.calrerel.common.base.BaseAdapter
import com.calrerel.common.extension.setOnClickView
import com.calrerel.common.extension.toDateString
import com.calrerel.loansang.R
import com.calrerel.loansang.databinding.ItemHistoryShipmentBinding
import com.calrerel.loansang.model.server.ProductModel

class HistoryShipmentAdapter(
    data: MutableList<ProductModel>
) : BaseAdapter<ProductModel, ItemHistoryShipmentBinding>(data) {
    @SuppressLint("SetTextI18n")
    override fun bindData(item: ProductModel?, binding: ItemHistoryShipmentBinding, position: Int) {
        item?.let {
            // A missing province leaves its side blank, and the text always ends with a space.
            binding.tvTuyenXe.text = "${it.firstProvince?.province ?: ""} -> ${it.secondProvince?.province ?: ""} "
            binding.tvNgayGui.text = it.date?.toDateString("dd/MM/yyy")
            binding.tvNameReceiver.text = it.secondName
            // The builder starts empty, so start is 0 and the underline covers the whole phone
            // number.
            binding.tvPhone.text = SpannableStringBuilder().apply {
                val underlineSpan = UnderlineSpan()
                val start = length
                append(it.secondPhone)
                setSpan(underlineSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }.let { spannableStringBuilder ->
                SpannedString(spannableStringBuilder)
            }
            binding.tvPackage.text = it.packageName
            binding.tvAddress.text = it.returnAddress()
            binding.tvStatus.text = it.statusProduct()
            // Color.parseColor throws IllegalArgumentException if the status color string cannot
            // be parsed.
            binding.tvStatus.setBackgroundColor(Color.parseColor(it.statusProductColor().color))
            binding.tvPhone.setOnClickView {
                // ACTION_DIAL only fills in the dialer and does not place the call.
                val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${it.secondPhone}"))
                // When context is null, the tap does nothing.
                context?.startActivity(callIntent)
            }
        }
    }

    override val layoutRes: Int = R.layout.item_history_shipment
}
