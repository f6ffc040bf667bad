/*
 * `HistoryTestBase` opens the history tab of the home screen, finds lists and rows by visible
 * text, simulates a pull-to-refresh and opens a ticket's detail activity. `HistoryTest` uses it to
 * check the tickets list for new and known customers, ticket detail, cancelling, saving the QR
 * image behind a permission request, reviews and the parcels page. Lists are read from laid-out
 * `RecyclerView` children only, which is why the base raises the screen height.
 */
package com.calrerel.loansang.history

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.os.SystemClock
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calrerel.loansang.AppTest
import com.calrerel.loansang.R
import com.calrerel.loansang.base.SharedReferenceHelper
import com.calrerel.loansang.model.server.UserModel
import com.calrerel.loansang.ui.activity.DetailTicketActivity
import com.calrerel.loansang.ui.activity.HomeActivity
import com.calrerel.loansang.ui.fragment.tab.history.HistoryFragment
import com.calrerel.loansang.ui.fragment.tab.history.detailticket.DetailTicketFragment
import com.calrerel.loansang.ui.fragment.tab.history.tab.HistoryShipmentFragment
import com.calrerel.loansang.ui.fragment.tab.history.tab.HistoryTicketFragment
import com.calrerel.loansang.visibleTexts
import java.io.File
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Screen tall enough for every seeded row. */
@Config(qualifiers = "h1600dp")
abstract class HistoryTestBase : AppTest() {
    /**
     * Tab index 2 is the history tab. `the()` then insists on exactly one `HistoryFragment`.
     */
    fun history(): HistoryFragment {
        val home = launch(HomeActivity::class.java)
        home.binding!!.tlMain.getTabAt(2)!!.select()
        idle()
        return home.supportFragmentManager.the()
    }

    /** Taps a view the user can see. */
    fun View.tap() = assertTrue("$this shown", isShown).also { performClick() }

    inline fun <reified F : Fragment> FragmentManager.the(): F = fragments.filterIsInstance<F>().single()

    /**
     * Depth-first search returning the first view of the class, or null if none matches.
     */
    fun <V : View> View.find(cls: Class<V>): V? = if (cls.isInstance(this)) cls.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(cls) } }

    inline fun <reified V : View> View.find(): V = find(V::class.java)!!

    /**
     * Only children the `RecyclerView` has laid out, so rows off-screen are missed.
     */
    fun rows(page: Fragment) = page.requireView().find<RecyclerView>().let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    /**
     * First row with a visible text exactly equal to `text`. It throws if there is none.
     */
    fun row(page: Fragment, text: String) = rows(page).first { text in visibleTexts(it) }

    /** Drags the list down from its top and lets go, as a user pulls to refresh. */
    fun pull(page: Fragment) {
        val swipe = page.requireView().find<SwipeRefreshLayout>()
        val t = SystemClock.uptimeMillis()
        // All events share one down and event time, taken once.
        fun touch(action: Int, y: Float) = swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, action, swipe.width / 2f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 5f)
        // Twelve moves of 50 px carry the finger from y = 5 to 605 before release.
        for (y in 1..12) touch(MotionEvent.ACTION_MOVE, 5f + y * 50)
        touch(MotionEvent.ACTION_UP, 605f)
        idle(1000)
        assertTrue("refreshing", swipe.isRefreshing)
        // No frames are drawn here, so the end of the spinner's animation, which starts the reload, is delivered by hand.
        val spinner = SwipeRefreshLayout::class.java.getDeclaredField("mCircleView").apply { isAccessible = true }.get(swipe)
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }

    /**
     * Waits until the ticket list has rows.
     */
    fun tickets() = history().childFragmentManager.the<HistoryTicketFragment>().also { t -> waitFor("tickets") { rows(t).isNotEmpty() } }

    fun openDetail(tickets: HistoryTicketFragment, code: String): Pair<DetailTicketActivity, DetailTicketFragment> {
        row(tickets, "Mã vé: $code").tap()
        // Follows the activity that the tap started.
        val detail = follow(DetailTicketActivity::class.java)
        val fragment = detail.supportFragmentManager.the<DetailTicketFragment>()
        // The content appears only after the detail has loaded.
        waitFor("detail") { fragment.binding!!.llContent.visibility == View.VISIBLE }
        return detail to fragment
    }
}

class HistoryTest : HistoryTestBase() {
    /**
     * The date text used by ticket rows and detail screens, unpadded.
     */
    private fun date(days: Long) = LocalDate.now().plusDays(days).let { "Ngày ${it.dayOfMonth} Tháng ${it.monthValue} Năm ${it.year}" }

    @Test
    fun ticketsTab_emptyForNewUser_pullShowsNewTicket() {
        // Logs in a fresh phone number through the API with an empty token, then stores that user
        // so the app starts logged in as them.
        val token = api("customer/login", "phone" to "0933000111", "device_token" to "d", token = "").getAsJsonObject("data")["api_token"].asString
        SharedReferenceHelper(app).setUserLogin(UserModel().apply { phone = "0933000111"; name = "Khách"; apiToken = token; isUpdated = true })
        val tickets = history().childFragmentManager.the<HistoryTicketFragment>()
        waitFor("empty state") { "Không có dữ liệu" in visibleTexts(tickets.requireView()) }
        // A two-seat order for tomorrow, so the new row shows the seat count "02".
        api("customer/limousine-order/create", "limousine_id" to 1, "date" to LocalDate.now().plusDays(1), "seats" to "DA1,DB1", token = token)
        pull(tickets)
        waitFor("new ticket") { rows(tickets).size == 1 }
        assertEquals(listOf("Mã vé: #VE000007", "07:00 ${date(1)}", "Điểm đón", "TP. Buôn Ma Thuột ,Đắk Lắk ", "Điểm trả",
            "Quận 1 ,Hồ Chí Minh ", "Số ghế", "02", "Đang chờ nhà xe xác nhận"), visibleTexts(rows(tickets)[0]))
        assertEquals(Color.parseColor("#ECBC13"), rows(tickets)[0].requireViewById<TextView>(R.id.tvStatus).currentTextColor)
        assertFalse("Không có dữ liệu" in visibleTexts(tickets.requireView()))
    }

    @Test
    fun tappingTicket_opensDetailWithItsId_filled() {
        loginAsKnownCustomer()
        val (detail, fragment) = openDetail(tickets(), "#VE000003")
        // The detail activity receives the ticket id as the int `data` inside the bundle extra
        // `data`.
        assertEquals(3, detail.intent.getBundleExtra("data")!!.getInt("data"))
        val b = fragment.binding!!
        assertEquals("#VE000003", b.toolbar.title.toString())
        assertEquals(listOf("21:00 ${date(1)}", "TP. Buôn Ma Thuột ,Đắk Lắk ", "Quận 1 ,Hồ Chí Minh ", "DA3", "300.000 đ", "",
            "30 Lê Duẩn, TP. Buôn Ma Thuột", "12 Lê Lợi, Quận 1"),
            listOf(b.tvDateTime, b.tvPickPoint, b.tvPayPoint, b.tvSeat1, b.tvPrice, b.tvNote, b.tvAddressStart, b.tvAddressEnd).map { it.text.toString() })
        // One seat hides the second seat field. The transfer section is shown for this ticket.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(b.tvSeat2, b.llTransshipment).map { it.visibility })
        assertEquals(listOf("Nhà xe Loan Sang", "47B-023.45", "Trần Quốc Bảo"),
            b.infoGarage.run { listOf(tvGarage, tvLicensePlate, tvDriver) }.map { it.text.toString() })
        waitFor("pictures") { b.infoGarage.run { listOf(ivImage1, ivImage2) }.all { it.drawable is BitmapDrawable } }
    }

    @Test
    fun pendingTicket_cancelAfterConfirm_closesScreen_pullShowsItCancelled() {
        loginAsKnownCustomer()
        val tickets = tickets()
        val (detail, fragment) = openDetail(tickets, "#VE000001")
        fragment.binding!!.btnAction.apply { assertEquals("Hủy vé", text) }.tap()
        assertEquals("Bạn có chắc chắn muốn hủy vé này?", dialogMessage())
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        waitFor("screen closed") { detail.isFinishing }
        // The list is not refreshed on its own, so the old status remains until a pull.
        assertTrue("Đang chờ nhà xe xác nhận" in visibleTexts(row(tickets, "Mã vé: #VE000001")))
        pull(tickets)
        waitFor("cancelled") { "Đã hủy mua vé" in visibleTexts(row(tickets, "Mã vé: #VE000001")) }
    }

    @Test
    fun confirmedTicket_showsNumbersAndQr_downloadAsksPermissionsThenSaves() {
        loginAsKnownCustomer()
        val (detail, fragment) = openDetail(tickets(), "#VE000003")
        val b = fragment.binding!!
        // Once confirmed, the numbers are shown in full.
        assertEquals(listOf("0935100002", "19006017"), b.infoGarage.run { listOf(tvPhone, tvHotline) }.map { it.text.toString() })
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(b.llQrCode, b.llPending).map { it.visibility })
        waitFor("QR") { b.ivQrCode.drawable is BitmapDrawable && fragment.bitmapQrCode != null }
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "saved_images_1")
        // Answers the system's permission dialog.
        fun answer(granted: Boolean) {
            // Answers the permission request by checking the three permissions asked for, granting
            // them when `granted` is true, and returning the platform's request-result extras with
            // one result per name.
            val asked = shadowOf(detail).nextStartedActivityForResult.intent
            val names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
            assertEquals(setOf(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE), names.toSet())
            if (granted) shadowOf(app).grantPermissions(*names)
            val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            shadowOf(detail).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { result }))
            idle()
        }
        b.btnDownLoadQR.tap()
        // Denying shows a prompt and saves nothing.
        answer(false)
        assertEquals("Vui lòng cấp quyền truy cập máy ảnh và bộ nhớ!", dialogMessage())
        assertFalse(saved.exists())
        b.btnDownLoadQR.tap()
        answer(true)
        // Granting saves exactly one non-empty `Image-<digits>.jpg`.
        assertEquals(1, saved.listFiles()!!.count { it.name.matches(Regex("Image-\\d+\\.jpg")) && it.length() > 0 })
    }

    @Test
    fun completedTicket_reviewWithStarsAndText_thanksAndHidesButton() {
        loginAsKnownCustomer()
        val (_, fragment) = openDetail(tickets(), "#VE000004")
        val button = fragment.binding!!.btnAction
        button.apply { assertEquals("Đánh giá", text) }.tap()
        val dialog = ShadowDialog.getLatestDialog()
        val send = dialog.requireViewById<TextView>(R.id.dialogReview_btnReview)
        val text = dialog.requireViewById<EditText>(R.id.dialogReview_etReview)
        // Send stays disabled while the text is empty, and clearing the text disables it again.
        assertFalse(send.isEnabled)
        text.setText("Xe sạch, tài xế vui vẻ")
        assertTrue(send.isEnabled)
        text.setText("")
        assertFalse(send.isEnabled)
        dialog.requireViewById<RatingBar>(R.id.dialogReview_ratingBar).rating = 4f
        text.setText("Xe sạch, tài xế vui vẻ")
        send.tap()
        waitFor("thanks") { ShadowToast.getTextOfLatestToast() == "Cám ơn bạn đã đánh giá chuyến đi!" }
        assertEquals(View.GONE, button.visibility)
        // The server refuses a second review of order 4.
        assertEquals("Bạn đã đánh giá chuyến đi này rồi", api("customer/review-limousine", "limousine_order_id" to 4, "stars" to 5, "rate" to "x")["message"].asString)
    }

    @Test
    fun parcelsTab_showsEachParcel_phoneDials_pullReloads_buttonsSwitchPages() {
        loginAsKnownCustomer()
        val history = history()
        val b = history.binding!!
        val parcels = history.childFragmentManager.the<HistoryShipmentFragment>()
        val primary = ContextCompat.getColor(app, R.color.colorPrimary)
        val black = ContextCompat.getColor(app, R.color.colorBlack)
        // The selected button gets the primary colour and a background, while the other stays
        // black with none.
        fun styled(page: Int, selected: TextView, other: TextView) {
            assertEquals(page, b.vpMain.currentItem)
            assertEquals(listOf(primary, black), listOf(selected, other).map { it.currentTextColor })
            assertTrue(selected.background != null && other.background == null)
        }
        b.btnShipment.tap()
        idle()
        styled(1, b.btnShipment, b.btnTicket)
        waitFor("parcels") { rows(parcels).size == 3 }
        val d = LocalDate.now().plusDays(1)
        val first = row(parcels, "Cà phê bột")
        assertEquals(listOf("Đắk Lắk -> Hồ Chí Minh ", "Chờ duyệt đơn", "Ngày gửi", "%02d/%02d/%d".format(d.dayOfMonth, d.monthValue, d.year),
            "Người nhận", "Lê Văn Cường", "Số điện thoại", "0905111222", "Hàng hóa", "Cà phê bột", "Nơi trả", "Trả TB - Quận 1"), visibleTexts(first))
        val status = first.requireViewById<TextView>(R.id.tvStatus)
        // The parcel status colour is drawn as the label's background, not its text colour.
        assertEquals(Color.parseColor("#abe3de"), (status.background as ColorDrawable).color)
        val phone = first.requireViewById<TextView>(R.id.tvPhone)
        assertEquals(1, (phone.text as Spanned).getSpans(0, phone.text.length, UnderlineSpan::class.java).size)
        phone.tap()
        // Tapping the underlined phone opens the dialer with the number; it does not place a call.
        shadowOf(app).nextStartedActivity.run { assertEquals(Intent.ACTION_DIAL, action); assertEquals("tel:0905111222", data.toString()) }
        api("customer/package-order/create", "owner_id" to 17, "first_province_id" to 16, "second_province_id" to 68, "second_name" to "Hà",
            "second_phone" to "0905999888", "package_name" to "Hoa", "quantity" to 1, "date" to LocalDate.now(), "return_at" to 2, "address" to "1 Trần Phú")
        pull(parcels)
        waitFor("new parcel") { rows(parcels).size == 4 }
        // The parcel just created comes first after the reload.
        assertTrue("Đắk Lắk -> Lâm Đồng " in visibleTexts(rows(parcels)[0]))
        b.btnTicket.tap()
        idle()
        styled(0, b.btnTicket, b.btnShipment)
    }
}
