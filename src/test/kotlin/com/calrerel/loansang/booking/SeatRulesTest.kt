/*
 * Plain JVM tests of seat-map layout, booked-seat state and the date, money and seat-string
 * helpers; no activity is launched. `rows` replays how a grid with `getColumnSize(n)` columns
 * fills cells of `getSpanSize` width and asserts that no row overflows and the last row is full.
 * The booked-seat test checks that each seat takes the state of the order with the highest id and
 * that seat names match regardless of case.
 */
package com.calrerel.loansang.booking

import com.calrerel.common.extension.formatDate
import com.calrerel.common.extension.formatNumberVND
import com.calrerel.common.extension.toDate
import com.calrerel.common.extension.toDateString
import com.calrerel.loansang.model.local.GiuongModelNew
import com.calrerel.loansang.model.server.Limousine
import com.calrerel.loansang.model.server.TicketLimousineModel
import com.calrerel.loansang.other.Utils
import com.calrerel.loansang.ui.fragment.selectbed.GiuongSpanUtil
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SeatRulesTest {
    /** The seat map of n seats cut into grid rows as GridLayoutManager places them. */
    private fun rows(n: Int): List<List<GiuongModelNew>> {
        val cols = GiuongSpanUtil.getColumnSize(n)
        val rows = mutableListOf<MutableList<GiuongModelNew>>()
        // Starting at `cols` makes the first cell open a row.
        var used = cols
        for (cell in GiuongModelNew.getListGiuongDaDatWithStatus(n, emptyList())!!) {
            val span = GiuongSpanUtil.getSpanSize(cell, n)
            assertTrue("span $span of ${cell.soGiuong} in $n", span in 1..cols)
            // A new row opens only when the previous one is exactly full. With 6 columns and spans
            // 3, 3, 2, the first row holds 3 + 3 and the 2 starts a second row.
            if (used == cols) rows.add(mutableListOf()).also { used = 0 }
            used += span
            assertTrue("row ${rows.size} of $n overflows", used <= cols)
            rows.last().add(cell)
        }
        assertEquals("last row of $n", cols, used)
        return rows
    }

    /**
     * Names of bed cells only, space-separated, leaving out other cell types.
     */
    private fun List<GiuongModelNew>.beds() = filter { it.type == GiuongModelNew.sGiuong }.joinToString(" ") { it.soGiuong!! }

    @Test
    fun everySeatLayoutFillsItsGrid() {
        val six = "DC1 DB1 DA1 TC1 TB1 TA1"
        // Each value lists the row count, the bed names of the first row and the bed names of the
        // last row.
        val layouts = mapOf(
            21 to listOf(7, "DB1 DA1 TB1 TA1", "L1 L2 L3 L4 L5 L6"), 22 to listOf(6, "DB1 DA1 TB1 TA1", "TB6 TA6"),
            32 to listOf(6, "DC1 DB1 DA1 TC1 TA1", "TC6 TB6 TA6"), 34 to listOf(6, six, "DC6 DA6 TC6 TA6"),
            36 to listOf(6, six, "DC6 DB6 DA6 TC6 TB6 TA6"), 40 to listOf(6, six, "DC6 D1 DB6 D2 DA6 TC6 T1 TB6 T2 TA6"),
            41 to listOf(7, six, "T7 T8 T9 T10 T11"), 44 to listOf(7, six, "D7 D8 D9 D10 D11 T7 T8 T9 T10 T11"))
        for ((n, expected) in layouts) {
            val rows = rows(n)
            val names = rows.flatten().beds().split(" ")
            assertEquals(expected, listOf(rows.size, rows.first().beds(), rows.last().beds()))
            // Distinct bed names equal the seat count, except for 21, which yields 27 names.
            assertEquals("beds of $n", if (n == 21) 27 else n, names.toSet().size)
            assertEquals(names.size, names.toSet().size)
        }
        // An unsupported seat count gives no layout at all.
        assertNull(GiuongModelNew.getListGiuongDaDatWithStatus(9, emptyList()))
    }

    @Test
    fun spanAndColumnSizes() {
        assertEquals(listOf(13, 13, 7, 7, 7, 33, 33, 33), listOf(21, 22, 32, 34, 36, 40, 41, 44).map(GiuongSpanUtil::getColumnSize))
        val vip = GiuongModelNew.getListGiuongDaDatWithStatus(21, emptyList())!!
        // Finds a cell of the 21-seat layout by name and sub-type, where the default sub-type is
        // -1.
        fun span(name: String?, sub: Int = -1, n: Int = 21) = vip.first { it.soGiuong == name && it.subType == sub }.let { GiuongSpanUtil.getSpanSize(it, n) }
        assertEquals(listOf(3, 2, 1, 3), listOf(span("DA1"), span("L1"), span(null), span("DB6", GiuongModelNew.sKhoangTrong_fake)))
        val gap = GiuongModelNew().apply { type = GiuongModelNew.sKhoangTrong }
        // The same cell gets different spans for different seat counts.
        assertEquals(listOf(5, 3, 3, 1), listOf(GiuongModelNew("L1", null) to 40, GiuongModelNew("DA1", null) to 44, gap to 41,
            GiuongModelNew("L1", null) to 34).map { (cell, n) -> GiuongSpanUtil.getSpanSize(cell, n) })
        assertEquals(listOf(2, 10), listOf(41, 22).map(GiuongSpanUtil::getSpacingHorizontal))
    }

    @Test
    fun bookedSeatsTakeTheStateOfTheirLatestOrder() {
        fun order(id: Int, status: Int, vararg seats: String) = TicketLimousineModel().apply { this.id = id; this.status = status; this.seats = seats.toList() }
        // Orders are given out of id order. Order 1 and order 7 both hold DA1.
        val orders = mutableListOf(order(7, 0, "DA1"), order(4, 2, "TB1"), order(2, 1, "DA2", "tc6"), order(1, 3, "DA1", "DB2"))
        val trip = Limousine().apply { limousine_orders = orders }
        val booked = trip.getListSoGheDaDatWithStatus()
        // Seats come out ascending by order id (1, 2, 4, 7), so DA1 appears twice, first with
        // status 3 and then with 0.
        assertEquals("DA1:3 DB2:3 DA2:1 tc6:1 TB1:2 DA1:0", booked.joinToString(" ") { "${it.soCho}:${it.status}" })
        // Computing the list leaves the order list as it was given.
        assertEquals(listOf(7, 4, 2, 1), orders.map { it.id })
        assertEquals(booked.map { it.soCho to it.status }, trip.getListSoGheDaDatWithStatus().map { it.soCho to it.status })
        val marked = GiuongModelNew.getListGiuongDaDatWithStatus(32, booked)!!.filter { it.infoGiuong != null }
        // DA1 takes status 0 from the later order 7, and tc6 matches TC6. TB1 is not marked
        // because the 32-seat layout has no TB1.
        assertEquals("DA1:0 DB2:3 DA2:1 TC6:1", marked.joinToString(" ") { "${it.soGiuong}:${it.infoGiuong!!.status}" })
    }

    @Test
    fun dateAndNumberHelpers() {
        // Converts `d/M/yyyy` to `yyyy-MM-dd`. An impossible date such as 31/2 and an empty string
        // both give null.
        assertEquals(listOf("2026-12-16", "2026-03-05", "2026-03-05", null, null),
            listOf("16/12/2026", "5/3/2026", "05/03/2026", "31/2/2026", "").map { it.formatDate() })
        assertNull((null as String?).toDate())
        assertEquals("05/03/2026", "5/3/2026".toDate()!!.toDateString("dd/MM/yyyy"))
        assertEquals(listOf("0 đ", "300.000 đ", "1.234.567 đ"), listOf(0, 300000, 1234567).map { it.formatNumberVND() })
        fun plus(n: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, n) }
        fun dmy(c: Calendar) = "${c.get(Calendar.DAY_OF_MONTH)}/${c.get(Calendar.MONTH) + 1}/${c.get(Calendar.YEAR)}"
        // `tomorrow` defaults to two days ahead and formats without zero padding.
        assertEquals(listOf(dmy(plus(1)), dmy(plus(2)), dmy(plus(2))), listOf(Utils.tomorrow(1), Utils.tomorrow(2), Utils.tomorrow()))
        assertEquals(plus(1).time.toDateString(), Utils.tomorrow(1).formatDate())
        // Brackets, quotes and spaces are stripped, even the space inside "A 1".
        assertEquals("DB3,DA3", Utils.arrayToStringServer(listOf("DB3", "DA3").toString()))
        assertEquals("A1,B2", Utils.arrayToStringServer("[\"A 1\", \"B2\"]"))
    }
}
