/*
 * Drives the parcel-shipping tab end to end. It covers route and office loading, date choice, the
 * order of the send checks, address modes, collect-on-delivery, payment choice, photo slots and
 * the order stored in history. openShippingTab must run first, because it sets the home activity
 * and the fragment that the binding getter and every other helper read. Pickers are dialogs, so
 * picker and choose work on the latest dialog shown. Photos come back through receiveResult in the
 * form the camera or gallery would deliver them. The last test checks CurrencyEditText on its own,
 * without any screen.
 */
package com.calrerel.loansang.shipping

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.calrerel.common.view.CurrencyEditText
import com.calrerel.loansang.AppTest
import com.calrerel.loansang.R
import com.calrerel.loansang.model.server.ProductModel
import com.calrerel.loansang.ui.activity.HomeActivity
import com.calrerel.loansang.ui.fragment.tab.history.HistoryFragment
import com.calrerel.loansang.ui.fragment.tab.history.tab.HistoryShipmentFragment
import com.calrerel.loansang.ui.fragment.tab.shipping.ShippingFragment
import com.calrerel.loansang.visibleTexts
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ShippingTest : AppTest() {
    lateinit var home: HomeActivity
    lateinit var f: ShippingFragment
    /**
     * Re-read on each use, so it follows the fragment's current binding.
     */
    val b get() = f.binding!!


    private fun openShippingTab() {
        loginAsKnownCustomer()
        home = launch(HomeActivity::class.java)
        // Tab index 1 is the shipping tab.
        home.binding!!.tlMain.getTabAt(1)!!.select()
        f = home.supportFragmentManager.fragments.filterIsInstance<ShippingFragment>().single()
        // Routes arrive asynchronously; an adapter that is not yet set counts as zero.
        waitFor("routes") { (b.spinnerChonTuyen.adapter?.count ?: 0) > 0 }
    }

    /**
     * Sends a real down/up touch pair at (1,1), which reaches touch listeners that performClick
     * would bypass.
     */
    private fun tap(v: View) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
    }

    /**
     * Returns an empty list when the newest dialog is already closed, so a test can tell that no
     * picker is open.
     */
    private fun picker(): List<String> = ShadowDialog.getLatestDialog().takeIf { it.isShowing }
        ?.let { visibleTexts(it.window!!.decorView) } ?: emptyList()

    private fun choose(text: String) {
        val found = ArrayList<View>()
        // check fails at once if no dialog is open to choose from.
        ShadowDialog.getLatestDialog().also { check(it.isShowing) }.window!!.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // findViewsWithText also matches substrings, so the view whose text is exactly equal is
        // picked here.
        found.first { (it as TextView).text == text }.performClick()
        idle()
    }

    /**
     * The US locale keeps the digits fixed; plus 3 with "yyyy-MM-dd" gives the date three days
     * from today.
     */
    private fun date(plus: Int, pattern: String) =
        SimpleDateFormat(pattern, Locale.US).format(Calendar.getInstance().apply { add(Calendar.DATE, plus) }.time)

    /**
     * The slot's view holder must already be laid out; otherwise the !! throws.
     */
    private fun slot(i: Int) = b.rvImage.recyclerView()!!.findViewHolderForAdapterPosition(i)!!.itemView

    private val photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)

    /**
     * Camera results carry a bitmap in "data". Library results carry a content uri, so a PNG of
     * the same bitmap is registered under that uri for the resolver to open.
     */
    private fun addPhoto(i: Int, camera: Boolean) {
        slot(i).performClick()
        idle()
        choose(if (camera) "Chụp ảnh" else "Thư viện ảnh")
        val started = shadowOf(home).nextStartedActivityForResult
        val data = if (camera) Intent().putExtra("data", photo) else {
            val uri = Uri.parse("content://media/external/images/media/$i")
            val png = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
            shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(png))
            Intent().setData(uri)
        }
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, data)
        idle()
    }

    /**
     * Returns the dialog text that the click produced.
     */
    private fun send(): String? {
        b.btnRequest.performClick()
        idle()
        return dialogMessage()
    }

    /**
     * Reads the shipment list straight from the history tab's view model, treating missing data as
     * an empty list.
     */
    private fun parcels(): List<ProductModel> = home.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>()
        .single().childFragmentManager.fragments.filterIsInstance<HistoryShipmentFragment>().single()
        .viewModel.historyProductLiveData.value ?: emptyList()

    @Test
    fun sendParcel_fromShippingTab() {
        openShippingTab()
        val adapter = b.spinnerChonTuyen.adapter
        // Each row is rendered with getView, so the labels compared are the ones actually shown.
        assertEquals(listOf("Đắk Lắk - Hồ Chí Minh", "Hồ Chí Minh - Đắk Lắk", "Đắk Lắk - Khánh Hòa", "Khánh Hòa - Đắk Lắk", "Đắk Lắk - Lâm Đồng"),
            (0 until adapter.count).map { (adapter.getView(it, null, b.spinnerChonTuyen) as TextView).text.toString() })
        waitFor("offices") { f.viewModel.addressStationListLiveData.value != null }
        tap(b.rbTraHangVP)
        // The first route is expected to have five offices.
        assertEquals(5, picker().size)
        ShadowDialog.getLatestDialog().dismiss()
        // Robolectric's setSelection(int) reports the route with no row view.
        b.spinnerChonTuyen.setSelection(2)
        // Route 2 is expected to bring offices in Nha Trang.
        waitFor("offices") { f.viewModel.addressStationListLiveData.value?.any { it.address!!.contains("Nha Trang") } == true }

        // Today starts as zero-padded dd/MM/yyyy, while the shortcuts and the picker write
        // d/M/yyyy.
        assertEquals(date(0, "dd/MM/yyyy"), b.tvDate.text)
        b.tvTomorrow.performClick(); assertEquals(date(1, "d/M/yyyy"), b.tvDate.text)
        b.tvAfterTomorrow.performClick(); assertEquals(date(2, "d/M/yyyy"), b.tvDate.text)
        b.ctlDate.performClick(); idle()
        val c = Calendar.getInstance().apply { add(Calendar.DATE, 3) }
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).updateDate(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DATE])
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals(date(3, "d/M/yyyy"), b.tvDate.text)

        // Send checks, in order, each stopping the order.
        assertEquals("Vui lòng nhập số lượng hàng gửi!", send())
        b.etQuantity.setText("2")
        assertEquals("Vui lòng nhập số điện thoại người nhận hàng!", send())
        b.etPhoneNumber.setText("0905123456")
        assertEquals("Vui lòng chọn và nhập địa chỉ gửi hàng!", send())

        // Door-to-door makes the address typeable; office mode makes it unfocusable and opens the
        // office list.
        tap(b.rbGuiHangDD)
        assertTrue(b.etAddressGuiHang.isFocusable)
        tap(b.rbGuiHangVP)
        assertFalse(b.etAddressGuiHang.isFocusable)
        assertEquals(listOf("71 Nguyễn Chí Thanh, TP. Buôn Ma Thuột", "58 Đường 23 tháng 10, TP. Nha Trang"), picker())
        choose("58 Đường 23 tháng 10, TP. Nha Trang")
        // Tapping the field reopens the picker, so the earlier choice can be changed.
        tap(b.etAddressGuiHang)
        choose("71 Nguyễn Chí Thanh, TP. Buôn Ma Thuột")
        assertEquals("71 Nguyễn Chí Thanh, TP. Buôn Ma Thuột", b.etAddressGuiHang.text.toString())
        assertEquals("Vui lòng chọn và nhập địa chỉ trả hàng!", send())

        tap(b.rbTraHangDD)
        assertTrue(b.etAddressTraHang.isFocusable)
        tap(b.rbTraHangVP)
        assertEquals(listOf("71 Nguyễn Chí Thanh, TP. Buôn Ma Thuột", "58 Đường 23 tháng 10, TP. Nha Trang"), picker())
        choose("58 Đường 23 tháng 10, TP. Nha Trang")
        // The amount field stays hidden until collect-on-delivery is chosen.
        assertEquals(View.GONE, b.etThuHo.visibility)
        b.rbThuHo.performClick()
        assertEquals(View.VISIBLE, b.etThuHo.visibility)
        assertEquals("Vui lòng nhập số tiền thu hộ!", send())
        b.etThuHo.setText("1500000")
        // The currency field groups thousands as the amount is typed.
        assertEquals("1,500,000", b.etThuHo.text.toString())

        b.etFullName.setText("Trần Thị Bình")
        b.etPackage.setText("Sầu riêng")
        b.etNote.setText("Hàng dễ dập")
        // The two payment buttons exclude each other, so the last one clicked stays checked.
        b.rbTraSau.performClick(); b.rbTraTruoc.performClick()
        assertEquals(true to false, b.rbTraTruoc.isChecked to b.rbTraSau.isChecked)

        // Photos: refused permissions, then camera and library; one is removed again.
        slot(0).performClick()
        idle()
        val asked = shadowOf(home).lastRequestedPermission
        // Every requested permission is answered as denied.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        assertEquals("Vui lòng cấp quyền truy cập máy ảnh và bộ nhớ!", dialogMessage())
        shadowOf(app).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        addPhoto(0, camera = true); addPhoto(1, camera = false); addPhoto(2, camera = true)
        // Removing the photo in slot 1 empties only that slot.
        slot(1).findViewById<View>(R.id.btnClose)!!.performClick()
        idle()
        assertEquals(listOf(true, false, true), f.imageAdapter!!.data.map { it?.imageUrl != null })
        // The close button shows only on slots that hold a photo.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), (0..2).map { slot(it).findViewById<View>(R.id.btnClose)!!.visibility })

        // The server refuses a malformed phone number.
        b.etPhoneNumber.setText("12345")
        b.btnRequest.performClick()
        waitFor("refusal") { dialogMessage() == "Tạo đơn hàng thất bại!" }
        b.etPhoneNumber.setText("0905123456")
        b.btnRequest.performClick()
        // Waits until the main pager is at index 2 and the history list holds four entries.
        waitFor("history") { parcels().size == 4 && home.binding!!.vpMain.currentItem == 2 }
        assertTrue(ShadowDialog.getShownDialogs().any { it is AlertDialog && shadowOf(it).message == "Tạo đơn hàng thành công,Vui lòng đợi nhà xe duyệt đơn hàng!" })
        // Inside history, the inner pager is expected on page 1.
        assertEquals(1, home.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().single().binding!!.vpMain.currentItem)
        with(parcels().first()) {
            // Expected: quantity 2, the date three days ahead, and the chosen sending office with
            // its phone. Also expected: a deposit of 1500000 parsed from "1,500,000" and 2 images,
            // the three added minus the one removed.
            assertEquals(listOf<Any?>(16, 56, "Trần Thị Bình", "0905123456", "Sầu riêng", 2, date(3, "yyyy-MM-dd"),
                "71 Nguyễn Chí Thanh, TP. Buôn Ma Thuột", "02623855555", null, 1, 568, true, 1, 1500000, "Hàng dễ dập", 2),
                listOf<Any?>(first_province_id, second_province_id, secondName, secondPhone, packageName, quantity,
                    date?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it) }, received_office, received_office_phone,
                    received_address, return_at, district_id, is_paid, is_paid_collection, deposit, note, package_order_images?.size))
        }

        // The form is cleared; coming back to the tab, the office pickers open again.
        assertEquals(listOf("", "", "", "", ""), listOf(b.etFullName, b.etPhoneNumber, b.etPackage, b.etQuantity, b.etAddressGuiHang).map { it.text.toString() })
        // Every image slot is emptied.
        assertEquals(listOf(null, null, null), f.imageAdapter!!.data.map { it?.imageUrl })
        assertEquals(View.GONE, b.etThuHo.visibility)
        home.binding!!.tlMain.getTabAt(1)!!.select()
        idle()
        // Choosing office mode again after returning to the tab reopens the picker, even though an
        // office was chosen before.
        tap(b.rbGuiHangVP)
        assertEquals(listOf("71 Nguyễn Chí Thanh, TP. Buôn Ma Thuột", "58 Đường 23 tháng 10, TP. Nha Trang"), picker())
    }

    @Test
    fun addressModes_sendTypedAddressesAndNoOfficeFields() {
        openShippingTab()
        waitFor("offices") { f.viewModel.addressStationListLiveData.value != null }
        b.etQuantity.setText("1"); b.etPhoneNumber.setText("0905123456")
        // An office is chosen first and then replaced by door-to-door, which must drop the office
        // fields from the order.
        tap(b.rbGuiHangVP); choose("125 Nguyễn Tất Thành, TP. Buôn Ma Thuột")
        tap(b.rbGuiHangDD); b.etAddressGuiHang.setText("10 Lê Duẩn, TP. Buôn Ma Thuột")
        tap(b.rbTraHangVP); choose("45 Phạm Ngũ Lão, Quận 1")
        tap(b.rbTraHangDD); b.etAddressTraHang.setText("99 Lê Lợi, Quận 1")
        b.rbTraTruoc.performClick(); b.rbTraSau.performClick()
        assertEquals(false to true, b.rbTraTruoc.isChecked to b.rbTraSau.isChecked)
        // Collect-on-delivery toggled on and then off hides the field, and the typed 20000 is not
        // sent: deposit is null and is_paid_collection is 0.
        b.rbThuHo.performClick(); b.etThuHo.setText("20000"); b.rbThuHo.performClick()
        assertEquals(View.GONE, b.etThuHo.visibility)
        b.btnRequest.performClick()
        waitFor("history") { parcels().size == 4 }
        with(parcels().first()) {
            // Expected: the default route's province ids 16 and 79, no office or office phone, the
            // typed addresses, and pay-after sent as is_paid false.
            assertEquals(listOf<Any?>(16, 79, null, null, "10 Lê Duẩn, TP. Buôn Ma Thuột", 2, "99 Lê Lợi, Quận 1", null, false, 0, null, 0),
                listOf<Any?>(first_province_id, second_province_id, received_office, received_office_phone, received_address,
                    return_at, address, district_id, is_paid, is_paid_collection, deposit, package_order_images?.size))
        }
    }

    @Test
    fun currencyField_groupsThousandsAndKeepsTheCursor() {
        val et = CurrencyEditText(app)
        "1500000".forEach { et.text!!.insert(et.selectionEnd, it.toString()) }
        assertEquals("1,500,000" to 9, et.text.toString() to et.selectionEnd)
        // Inserting 9 after "1,5" gives the digits 15900000. Three digits sat left of the cursor,
        // so it stays after three digits, at index 4 in "15,900,000".
        et.setSelection(3); et.text!!.insert(3, "9")
        assertEquals("15,900,000" to 4, et.text.toString() to et.selectionEnd)
        // Deleting the leading "1" regroups the remaining digits.
        et.text!!.delete(0, 1)
        assertEquals("5,900,000", et.text.toString())
        // Leading zeros are dropped, but a lone 0 and an empty field are kept as they are.
        et.setText("0070"); assertEquals("70", et.text.toString())
        et.setText("0"); assertEquals("0", et.text.toString())
        et.setText(""); assertEquals("", et.text.toString())
    }
}
