/*
 * Checks the fixed mappings behind the history screens: ticket status to label and colour, parcel
 * status to label and colour, and the return-address text. It also checks that garage numbers are
 * masked while a ticket awaits confirmation, and that a cancel the server refuses leaves the
 * detail screen open. Screen-level steps use the helpers of `HistoryTestBase`.
 */
package com.calrerel.loansang.history

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.Color
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.TextView
import com.calrerel.loansang.R
import com.calrerel.loansang.adapater.HistoryTicketAdapter
import com.calrerel.loansang.model.server.DistrictModel
import com.calrerel.loansang.model.server.ProductModel
import com.calrerel.loansang.model.server.TicketLimousineModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HistoryRulesTest : HistoryTestBase() {
    /**
     * The text together with its colour, so one comparison checks both.
     */
    private fun TextView.label() = text.toString() to currentTextColor

    @Test
    fun ticketStatus_labelAndColour() {
        loginAsKnownCustomer()
        val tickets = tickets()
        // Rows for tickets 1 and 3 to 6 are checked, with ticket 2 skipped. A standalone adapter
        // bound with status 9 supplies the fallback label.
        assertEquals(listOf("Đang chờ nhà xe xác nhận" to "#ECBC13", "Đã xác nhận" to "#00BC70", "Đã lên xe" to "#246590",
            "Đã hủy mua vé" to "#BE2813", "Vé đã bị từ chối" to "#42C1F7", "N/a" to "#8E5AF7").map { it.first to Color.parseColor(it.second) },
            (1..6).filter { it != 2 }.map { row(tickets, "Mã vé: #VE00000$it").requireViewById<TextView>(R.id.tvStatus).label() } +
                HistoryTicketAdapter(listOf(TicketLimousineModel().apply { status = 9 })).run {
                    createViewHolder(FrameLayout(tickets.requireContext()), 0).also { bindViewHolder(it, 0) }.binding.tvStatus.label()
                })
    }

    @Test
    fun parcelStatus_labelAndColour_returnAddressText() {
        // Statuses 0 to 7 plus null. Status 7 gives an empty label, and null is treated like 0.
        val parcels = ((0..7) + null).map { s -> ProductModel().apply { status = s } }
        assertEquals(listOf("Chờ duyệt đơn", "Chưa nhận hàng", "Đã nhận hàng", "Đã nhập kho", "Đã trả hàng", "Khách hủy", "Nhà xe hủy", "", "Chờ duyệt đơn"),
            parcels.map { it.statusProduct() })
        assertEquals(listOf("#abe3de", "#23bc5f", "#fff495", "#a59ffa", "#f2ac3b", "#d1ea58", "#fef294", "#abe3de", "#abe3de"),
            parcels.map { it.statusProductColor().color.also(Color::parseColor) })
        // `address` and `home_address` get the same value, so only the prefix chosen by
        // `return_at` is distinguished. A null `return_at` gives an empty string.
        fun returnAt(at: Int?, place: String?) = ProductModel().apply {
            return_at = at; address = place; home_address = place; district = DistrictModel().apply { district = place }
        }.returnAddress()
        assertEquals(listOf("Trả TB - Quận 1", "Trả DĐ - 12 Trần Phú", "Trả TN - 5 Lê Lợi", "Trả DĐ - ", ""),
            listOf(returnAt(1, "Quận 1"), returnAt(2, "12 Trần Phú"), returnAt(3, "5 Lê Lợi"), returnAt(2, null), returnAt(null, "x")))
    }

    @Test
    fun detail_numbersMaskedUnlessConfirmed_noActionWhenCancelledOrRejected() {
        loginAsKnownCustomer()
        val tickets = tickets()
        openDetail(tickets, "#VE000001").second.binding!!.run {
            // While pending, the phone and hotline show only their last three digits.
            assertEquals(listOf("xxxxxxx001", "xxxxxxx017", "DA1", "DB2", "Mang theo 1 vali"),
                listOf(infoGarage.tvPhone, infoGarage.tvHotline, tvSeat1, tvSeat2, tvNote).map { it.text.toString() })
            assertEquals(listOf(VISIBLE, GONE, GONE), listOf(llPending, llQrCode, llTransshipment).map { it.visibility })
        }
        // Cancelled and rejected tickets hide the action button.
        for (code in listOf("#VE000005", "#VE000006")) assertEquals(GONE, openDetail(tickets, code).second.binding!!.btnAction.visibility)
    }

    @Test
    fun cancel_keptWhenNotConfirmed_failedCancelShowsError() {
        loginAsKnownCustomer()
        val (detail, fragment) = openDetail(tickets(), "#VE000001")
        // Answering no keeps the ticket and the screen.
        fragment.binding!!.btnAction.tap()
        clickDialog(BUTTON_NEGATIVE)
        idle(500)
        // Still pending on the server, so another device of the user can cancel it meanwhile.
        assertTrue(api("customer/limousine-order/cancel", "limousine_order_id" to 1)["result"].asBoolean)
        fragment.binding!!.btnAction.tap()
        clickDialog(BUTTON_POSITIVE)
        // The order is already cancelled on the server, so this cancel fails and the screen stays
        // open.
        waitFor("error") { dialogMessage() == "Có lỗi trong quá trình xử lý, Vui lòng thử lai!" }
        assertFalse(detail.isFinishing)
    }
}
