/*
 * Drives the booking tab of the home screen under Robolectric: choosing pick-up and drop-off
 * through the province list, searching trips by date, picking seats and confirming an order.
 * `open` logs in a known customer, launches `HomeActivity` and waits for provinces, so every test
 * calls it before touching `booking`, `b` or `top`. Views are found by their visible text, and a
 * tap goes to the nearest clickable ancestor. Every click idles the main looper, and `waitFor`
 * polls for anything loaded asynchronously. Expected texts, seats and order fields are those
 * returned by the backend that `api` and the login helper reach.
 */
package com.calrerel.loansang.booking

import android.app.DatePickerDialog
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.calrerel.common.dialog.DatePickerFragment
import com.calrerel.common.extension.toDateString
import com.calrerel.common.utils.StatusBed
import com.calrerel.common.view.BedView
import com.calrerel.loansang.AppTest
import com.calrerel.loansang.R
import com.calrerel.loansang.base.BaseFragment
import com.calrerel.loansang.model.server.Limousine
import com.calrerel.loansang.ui.activity.HomeActivity
import com.calrerel.loansang.ui.fragment.confirmticket.ConfirmTicketFragment
import com.calrerel.loansang.ui.fragment.province.ProvinceFragment
import com.calrerel.loansang.ui.fragment.selectbed.SelectBedFragment
import com.calrerel.loansang.ui.fragment.tab.booking.BookingFragment
import com.calrerel.loansang.ui.fragment.tab.history.tab.HistoryTicketFragment
import com.calrerel.loansang.visibleTexts
import com.google.android.libraries.places.widget.AutocompleteActivity
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The fixed screen size decides how many list rows are laid out, and so which texts `texts()` and
 * `all()` can see.
 */
@Config(qualifiers = "w411dp-h891dp")
class BookingTest : AppTest() {
    /**
     * Set only by `open`, so any getter below throws until `open` has run.
     */
    private lateinit var home: HomeActivity
    /**
     * Re-queried on each access. `single()` throws if the activity holds no `BookingFragment` or
     * more than one.
     */
    private val booking get() = home.supportFragmentManager.fragments.filterIsInstance<BookingFragment>().single()
    private val b get() = booking.binding!!
    private val bmt = "TP. Buôn Ma Thuột, Đắk Lắk"
    private val q1 = "Quận 1, Hồ Chí Minh"

    /**
     * Depth-first, pre-order list of the view itself and all its descendants.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
    private fun View.texts() = visibleTexts(this)

    /** As a finger: the nearest clickable view under the text takes the tap. */
    private fun View.tap(text: String) {
        // Takes the first shown `TextView` whose text matches exactly, in pre-order, and throws if
        // there is none.
        var v: View = all().first { it is TextView && it.text.toString() == text && it.isShown }
        // If no ancestor is clickable, the walk reaches a parent that is not a `View`, and the
        // cast throws.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        idle()
    }

    /**
     * Idling after the click lets posted work and fragment transactions finish before the next
     * assertion.
     */
    private fun click(v: View) = v.performClick().also { idle() }

    @Suppress("UNCHECKED_CAST")
    private fun <T> top(): T = home.supportFragmentManager.fragments.last { it is BaseFragment<*, *> && it.isAdded } as T

    private fun open() {
        loginAsKnownCustomer()
        home = launch(HomeActivity::class.java)
        waitFor("provinces") { home.provinces.isNotEmpty() }
    }

    /** Returns the title of the province list the button opens. */
    private fun pick(button: View, province: String, district: String): String {
        click(button)
        val list = top<ProvinceFragment>()
        // Read before any tap, because picking a district closes the list.
        val title = list.binding!!.toolbar.title.toString()
        list.requireView().tap(province)
        waitFor("districts") { list.requireView().texts().contains(district) }
        list.requireView().tap(district)
        return title
    }

    /**
     * The search runs once both points are set, so this waits until its result holds any value.
     */
    private fun route() {
        pick(b.btnPickPoint, "Đắk Lắk", "TP. Buôn Ma Thuột")
        pick(b.tvPayPoint, "Hồ Chí Minh", "Quận 1")
        waitFor("route's trips") { booking.viewModel.searchLimousineLiveData.value != null }
    }

    /**
     * Distinct formatted dates of the trips found. This is empty when no search has returned.
     */
    private fun tripDates() = booking.viewModel.searchLimousineLiveData.value.orEmpty().map { it.date?.toDateString() }.distinct()

    /**
     * Current time moved by `plus` days. For example, `day(2)` is two days from now at the same
     * clock time.
     */
    private fun day(plus: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, plus) }

    private fun seatMap(date: View, vehicle: String): SelectBedFragment {
        // Capturing the old result and comparing identity with `!==` keeps a stale list from an
        // earlier date from passing the wait.
        val before = booking.viewModel.searchLimousineLiveData.value
        click(date)
        waitFor("trips") { booking.viewModel.searchLimousineLiveData.value !== before && b.rvBuses.texts().contains(vehicle) }
        b.rvBuses.tap(vehicle)
        return top<SelectBedFragment>().also { map -> waitFor("seat map") { map.beds().isNotEmpty() } }
    }

    /**
     * Keyed by bed number. A null number throws, and a duplicate number keeps the last view.
     */
    private fun SelectBedFragment.beds() = requireView().all().filterIsInstance<BedView>().associateBy { it.number!! }

    /**
     * Counts an image as loaded only when it has a drawable not created from the `ic_image`
     * placeholder.
     */
    private fun loaded(v: ImageView) = v.drawable != null && shadowOf(v.drawable).createdFromResId != R.drawable.ic_image

    @Test
    fun tabLoadsProvincesWithTripsAndShowsToday() {
        open()
        assertEquals(listOf("Đắk Lắk", "Hồ Chí Minh", "Khánh Hòa", "Lâm Đồng"), home.provinces.map { it.province })
        // Before any pick, the date is shown zero-padded (`dd/MM/yyyy`).
        assertEquals(Date().toDateString("dd/MM/yyyy"), b.tvDate.text.toString())
    }

    @Test
    fun pickUpAndDropOffAreChosenByProvinceThenDistrict() {
        open()
        click(b.btnPickPoint)
        val list = top<ProvinceFragment>()
        assertEquals("Chọn điểm đón", list.binding!!.toolbar.title)
        val all = listOf("Đắk Lắk", "Hồ Chí Minh", "Khánh Hòa", "Lâm Đồng")
        assertTrue(list.requireView().texts().containsAll(all))
        list.requireView().tap("Hồ Chí Minh")
        waitFor("districts") { list.requireView().texts().contains("Quận 1") }
        // After a province is chosen, the list ends with that province followed by its three
        // districts.
        assertEquals(listOf("Hồ Chí Minh", "Quận 1", "TP. Thủ Đức", "Quận Bình Tân"), list.requireView().texts().takeLast(4))
        // This entry resets the list back to the provinces.
        list.requireView().tap("Làm mới")
        assertEquals(all, list.requireView().texts().takeLast(4))
        list.requireView().tap("Đắk Lắk")
        waitFor("districts") { list.requireView().texts().contains("TP. Buôn Ma Thuột") }
        list.requireView().tap("TP. Buôn Ma Thuột")
        // Choosing a district removes the list fragment.
        assertTrue(!list.isAdded)
        assertEquals(bmt, b.btnPickPoint.text.toString())
        assertEquals("Chọn điểm trả", pick(b.tvPayPoint, "Hồ Chí Minh", "Quận 1"))
        assertEquals(q1, b.tvPayPoint.text.toString())
    }

    @Test
    fun datePickerDayButtonsAndSwapSearchAgain() {
        open()
        pick(b.btnPickPoint, "Đắk Lắk", "TP. Buôn Ma Thuột")
        // With only the pick-up point chosen, this button leaves both fields unchanged. Once both
        // are set (below), it swaps them.
        click(b.btnRestore)
        assertEquals(listOf(bmt, ""), listOf(b.btnPickPoint.text.toString(), b.tvPayPoint.text.toString()))
        pick(b.tvPayPoint, "Hồ Chí Minh", "Quận 1")
        // The first search is for today.
        waitFor("search") { tripDates() == listOf(Date().toDateString()) }
        click(b.ctlCalendar)
        val dialog = (booking.childFragmentManager.findFragmentByTag("datePicker") as DatePickerFragment).dialog as DatePickerDialog
        // Lower bound is today with the hour set to 0 (minutes and seconds kept), so no earlier
        // day can be picked.
        assertTrue(dialog.datePicker.minDate in day(0).apply { set(Calendar.HOUR_OF_DAY, 0) }.timeInMillis..System.currentTimeMillis())
        val later = day(5)
        dialog.updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH))
        click(dialog.getButton(BUTTON_POSITIVE))
        // After a pick, the date is shown without zero padding (`d/M/yyyy`).
        assertEquals(later.time.toDateString("d/M/yyyy"), b.tvDate.text.toString())
        waitFor("search picked day") { tripDates() == listOf(later.time.toDateString()) }
        click(b.tvTomorrow)
        waitFor("search tomorrow") { tripDates() == listOf(day(1).time.toDateString()) }
        click(b.tvAfterTomorrow)
        waitFor("search after tomorrow") { tripDates() == listOf(day(2).time.toDateString()) }
        click(b.btnRestore)
        assertEquals(listOf(q1, bmt), listOf(b.btnPickPoint.text.toString(), b.tvPayPoint.text.toString()))
        // The swapped route lists a different vehicle, and the search keeps the after-tomorrow
        // date.
        waitFor("swapped search") { b.rvBuses.texts().contains("Xe 40 giường") }
        assertEquals(listOf(day(2).time.toDateString()), tripDates())
    }

    @Test
    fun searchListsTripsOrSaysThereAreNone() {
        open()
        route()
        // Fourteen texts are two trips of seven texts each.
        waitFor("trips") { b.rvBuses.texts().size == 14 }
        assertEquals(listOf("Nhà xe Loan Sang", "Xe 22 ghế", "TP. Buôn Ma Thuột", " → ", "Quận 1", "07:00", "300.000 đ",
            "Nhà xe Loan Sang", "Xe 34 giường vip", "TP. Buôn Ma Thuột", " → ", "Quận 1", "21:00", "300.000 đ"), b.rvBuses.texts())
        waitFor("pictures") { b.rvBuses.all().filter { it.id == R.id.ivCar }.map { it as ImageView }.let { it.size == 2 && it.all(::loaded) } }
        // A drop-off point with no trips empties the list and shows the no-trips dialog.
        pick(b.tvPayPoint, "Đắk Lắk", "Thị xã Buôn Hồ")
        waitFor("no trips") { dialogMessage() != null && b.rvBuses.texts().isEmpty() }
        assertEquals("Không có vé phù hợp chuyến đi. Vui lòng chọn chuyến khác hoặc giờ khác.", dialogMessage())
    }

    @Test
    fun seatMapMarksBookedSeatsAndTakesUpToTwo() {
        open()
        route()
        val map = seatMap(b.tvAfterTomorrow, "Xe 22 ghế")
        val m = map.binding!!
        fun shown() = listOf(m.tvSoGheDangChon, m.tvTotalMoney).map { it.text.toString() }
        // Confirming with no seat chosen only shows a prompt.
        click(m.btnSelect)
        assertEquals("Vui lòng chọn ghế!", dialogMessage())
        val beds = map.beds()
        assertEquals(22, beds.size)
        assertEquals(setOf("DA1", "DB2", "DA2"), beds.filterValues { it.statusGhe == StatusBed.GHE_DA_DAT.status }.keys)
        // DA1 is booked, so tapping it does nothing. DA3 and DB3 are chosen, and TA3 is refused
        // because two seats are already taken. The label lists the newest pick first, and the
        // total is 2 × 300.000 đ.
        listOf("DA1", "DA3", "DB3", "TA3").forEach { click(beds.getValue(it)) }
        assertEquals(StatusBed.GHE_TRONG.status, beds.getValue("TA3").statusGhe)
        assertEquals(listOf("2 vé: DB3,DA3", "600.000 đ"), shown())
        click(beds.getValue("DB3"))
        assertEquals(listOf("1 vé: DA3", "300.000 đ"), shown())

        // Writing the arguments to a `Parcel` and reading them back at position 0 checks the trip
        // through its `Parcelable` code, not through the object passed in.
        val parcel = Parcel.obtain().apply { writeBundle(map.requireArguments()); setDataPosition(0) }
        val trip = parcel.readBundle(Limousine::class.java.classLoader)!!.getParcelable<Limousine>("limousine")!!
        assertEquals(listOf<Any?>(1, 22, "47B-012.34", "Quận 1", "07:00", day(2).time.toDateString(), 3),
            listOf(trip.id, trip.seats, trip.license_plate, trip.endDistrict?.district, trip.limousineSchedule?.departure_time,
                trip.date?.toDateString(), trip.getListSoGheDaDat().size))
    }

    @Test
    fun aSeatCancelledThenBookedAgainShowsBooked() {
        // Cancelling order 1 frees its seats, and a new order takes DA1 again on the same date. So
        // compared with the three seats booked in the test above, only DB2 becomes free.
        assertEquals("Hủy vé thành công", api("customer/limousine-order/cancel", "limousine_order_id" to 1).get("message").asString)
        assertTrue(api("customer/limousine-order/create", "limousine_id" to 1, "seats" to "DA1", "date" to day(2).time.toDateString()).get("result").asBoolean)
        open()
        route()
        val booked = seatMap(b.tvAfterTomorrow, "Xe 22 ghế").beds().filterValues { it.statusGhe == StatusBed.GHE_DA_DAT.status }
        assertEquals(setOf("DA1", "DA2"), booked.keys)
    }

    @Test
    fun confirmBooksTheSeatsAndListsTheTicket() {
        open()
        route()
        val map = seatMap(b.tvAfterTomorrow, "Xe 22 ghế")
        // DA3 is picked before DB3, and the confirm screen lists them as DB3 then DA3.
        map.beds().let { click(it.getValue("DA3")); click(it.getValue("DB3")) }
        click(map.binding!!.btnSelect)
        val c = top<ConfirmTicketFragment>().binding!!
        val d = day(2)
        // `Calendar.MONTH` is zero-based, hence the `+ 1`.
        assertEquals(listOf("07:00,  Ngày ${d.get(Calendar.DAY_OF_MONTH)} Tháng ${d.get(Calendar.MONTH) + 1} Năm ${d.get(Calendar.YEAR)}",
            bmt, q1, "DB3", "DA3", "600.000 đ", "Nhà xe Loan Sang", "47B-012.34"),
            listOf(c.tvDateTime, c.tvPickPoint, c.tvPayPoint, c.tvSeat1, c.tvSeat2, c.tvPrice, c.viewInfoCar.tvGarage, c.viewInfoCar.tvLicensePlate).map { it.text.toString() })
        waitFor("pictures") { loaded(c.viewInfoCar.ivImage1) && loaded(c.viewInfoCar.ivImage2) }
        click(c.ctlTrungChuyen)
        val transfer = c.viewInputTrungChuyen
        // Clicking the field starts the Places autocomplete activity for a result. It is built
        // from that intent, the query is typed, the first suggestion is picked, and its result
        // code and intent are handed back to `home`.
        fun place(field: View, query: String) {
            click(field)
            val asked = shadowOf(home).nextStartedActivityForResult
            val search = Robolectric.buildActivity(AutocompleteActivity::class.java, asked.intent).setup().get()
            val views = search.window.decorView.all()
            views.filterIsInstance<EditText>().single().setText(query)
            idle()
            views.filterIsInstance<ListView>().single().performItemClick(null, 0, 0)
            shadowOf(home).receiveResult(asked.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
            idle()
        }
        place(transfer.edtFirstLocation, "san bay")
        assertEquals("Hòa Thắng, Buôn Ma Thuột, Đắk Lắk", transfer.edtFirstLocation.text.toString())
        // The delete icon clears the field and hides itself.
        click(transfer.ivDeleteFirstLocation)
        assertEquals("", transfer.edtFirstLocation.text.toString())
        assertTrue(!transfer.ivDeleteFirstLocation.isShown)
        place(transfer.edtSecondLocation, "bến thành")
        click(c.ctlDonTra)
        c.viewDonTra.edtFirstLocation.setText("12 Y Jut")
        c.viewDonTra.edtSecondLocation.setText("30 Lê Lai")
        c.etNote.setText("Có trẻ em")
        click(c.btnBooking)
        assertEquals("Bạn có chắc chắn muốn đặt các vé này?", dialogMessage())
        clickDialog(BUTTON_POSITIVE)
        // After success the pager shows page 2, where the ticket list lives as a child fragment.
        waitFor("success") { dialogMessage() == "Đặt vé thành công. Vui lòng đợi nhà xe duyệt vé." && home.binding!!.vpMain.currentItem == 2 }
        val tickets = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<HistoryTicketFragment>().single()
        waitFor("new ticket") { tickets.binding!!.rvTicket.texts().contains("Mã vé: #VE000007") }
        // Fields of the new order are joined with `|`. Missing keys and JSON nulls print as
        // `null`, arrays keep their JSON form, and other values print as strings. The
        // first-address fields are null because the first transfer point was cleared above.
        val order = api("customer/limousine-order/detail", "limousine_order_id" to 7).getAsJsonObject("data")
        assertEquals("1|${d.time.toDateString()}|07:00|643|760|16|79|[\"DB3\",\"DA3\"]|null|" +
            "null|null|Lê Lợi, Bến Thành, Quận 1, Hồ Chí Minh|10.7725|106.698|12 Y Jut|30 Lê Lai|Có trẻ em",
            ("limousine_id date time first_district_id second_district_id first_province_id second_province_id seats first_address " +
                "first_latitude first_longitude second_address second_latitude second_longitude pick_up_address drop_off_address note")
                .split(" ").joinToString("|") { k -> order.get(k)?.takeUnless { it.isJsonNull }.let { if (it == null || it.isJsonArray) "$it" else it.asString } })
        // Back on the booking page, the seats just ordered must now show as booked.
        home.binding!!.vpMain.currentItem = 0
        idle()
        val again = seatMap(b.tvAfterTomorrow, "Xe 22 ghế").beds()
        assertTrue(listOf("DA3", "DB3").all { again.getValue(it).statusGhe == StatusBed.GHE_DA_DAT.status })
    }
}
