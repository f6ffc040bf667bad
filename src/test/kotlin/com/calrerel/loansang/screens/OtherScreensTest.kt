/*
 * Covers screens and helpers outside the main flows: place search, the standalone PIN screen, and
 * the ticket detail screen opened through Navigation. It also tests the argument delegate.
 * ArgsFragment gives the delegate typed properties of several kinds, including an Int, a List and
 * a nullable String.
 */
package com.calrerel.loansang.screens

import android.app.Activity
import android.os.Looper
import android.os.Parcel
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.calrerel.common.extension.argument
import com.calrerel.loansang.AppTest
import com.calrerel.loansang.navigation.Navigation
import com.calrerel.loansang.ui.activity.DetailTicketActivity
import com.calrerel.loansang.ui.activity.EnterPinCodeActivity
import com.calrerel.loansang.ui.activity.SearchPlaceActivity
import com.calrerel.loansang.ui.fragment.tab.history.detailticket.DetailTicketFragment
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * Each property is backed by the fragment's arguments bundle through the argument delegate, so its
 * value survives wherever the bundle does.
 */
class ArgsFragment : Fragment() {
    var ticketId: Int? by argument()
    var seats: List<String>? by argument()
    var note: String? by argument()
}

class OtherScreensTest : AppTest() {
    @Test
    fun searchPlace_typedTextFiltersPlaces_tapTakesSelection() {
        val screen = launch(SearchPlaceActivity::class.java)
        // The test expects the autocomplete view to hold the text input at child 0 and the result
        // list at child 1.
        val search = screen.supportFragmentManager.fragments.filterIsInstance<AutocompleteSupportFragment>().single().requireView() as ViewGroup
        val input = search.getChildAt(0) as EditText
        val list = search.getChildAt(1) as ListView
        // The lowercase "cho", typed without a tone mark, is expected to match both "Chợ" entries.
        input.setText("cho")
        shadowOf(Looper.getMainLooper()).idle()
        // Each item's text is cut at its first newline, so only the first line is compared.
        assertEquals(listOf("Chợ Bến Thành", "Chợ Đà Lạt"), (0 until list.adapter.count).map { list.adapter.getItem(it).toString().substringBefore("\n") })
        shadowOf(list).performItemClick(1)
        // Tapping a result writes its name back into the input.
        assertEquals("Chợ Đà Lạt", input.text.toString())
    }

    @Test
    fun enterPinCodeActivity_showsPinScreen() {
        val texts = screenTexts(launch(EnterPinCodeActivity::class.java))
        assertTrue(texts.toString(), texts.containsAll(listOf("Nhập mã xác thực", "Gửi lại mã", "Tiếp tục")))
    }

    @Test
    fun detailTicket_openedWithBundledId_showsThatTicket() {
        loginAsKnownCustomer()
        // A plain Activity is enough to start the navigation; ticket id 1 is passed along to the
        // detail screen.
        Navigation.historyTicketToDetailTicket(launch(Activity::class.java), DetailTicketActivity::class.java, 1)
        val detail = follow(DetailTicketActivity::class.java)
        val fragment = detail.supportFragmentManager.fragments.filterIsInstance<DetailTicketFragment>().single()
        waitFor("ticket") { fragment.ticketLimousine != null }
        val texts = screenTexts(detail)
        // Ticket id 1 is expected to show as "#VE000001", together with its seats and the cancel
        // button.
        assertTrue(texts.toString(), texts.containsAll(listOf("#VE000001", "DA1", "DB2", "Hủy vé")))
    }

    @Test
    fun argumentDelegate_keepsValuesInArguments_acrossSavedState() {
        val fragment = ArgsFragment().apply { ticketId = 7; seats = listOf("DA1", "DB2"); note = "gần cổng" }
        // Setting null after a value must leave the restored property null, not the old value.
        fragment.note = null
        // Writing the bundle to a Parcel and reading it back mirrors how saved state is stored and
        // restored.
        val parcel = Parcel.obtain().apply { writeBundle(fragment.arguments); setDataPosition(0) }
        val restored = ArgsFragment().apply { arguments = parcel.readBundle(javaClass.classLoader) }
        parcel.recycle()
        assertEquals(7, restored.ticketId)
        assertEquals(listOf("DA1", "DB2"), restored.seats)
        assertNull(restored.note)
        // A fragment with no arguments at all reads as null.
        assertNull(ArgsFragment().ticketId)
    }
}
