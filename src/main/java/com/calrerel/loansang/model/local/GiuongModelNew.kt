/*
 * Builds the cell grids that a coach seat map is drawn from, and marks which seats in them are
 * booked. Each companion generator walks a fixed number of cells row by row: 30 cells in 5 columns
 * for 21 and 22, 42 in 7 columns for 32, 34 and 36, and 66 in 11 columns for 40, 41 and 44. Seat
 * cells get a label made of a prefix, a column letter and a row number, and chosen labels are
 * turned into gaps or WC cells so the number of sGiuong cells equals the seat count used to pick
 * the layout. Driver variants append a block of L-prefixed seats. The lookup methods choose a
 * generator by seat count, then copy booking data onto the seat cell whose label matches
 * case-insensitively. Every call builds new cells, and isSelected changes only through toggle().
 */
package com.calrerel.loansang.model.local

import com.calrerel.common.model.OrderLimousineModel
import com.calrerel.common.utils.StatusTicket

/**
 * One cell of a seat-map grid. The type code from the companion says whether it is a bookable
 * seat, a gap or a WC, and it may carry a label and booking data; the companion builds whole lists
 * of these.
 */
class GiuongModelNew() {

    /**
     * Position of the cell within the section that created it, counting from 1. The main grid, the
     * appended row and the extra block each restart at 1, so stt is not unique across a returned
     * list.
     */
    var stt: Int = 0
    /**
     * Cell kind: sGiuong, sKhoangTrong or sWC from the companion. Only cells whose type is sGiuong
     * are matched against bookings by the lookup methods.
     */
    var type: Int = 0
    /**
     * Column counts kept on each instance. The companion generators use the companion's own
     * constants of the same names, not these.
     */
    val COLUMN_PHONG_VIP = 5
    val COLUMN_GIUONG_NAM = 7
    /**
     * Stays -1 except on the VIP-room cells that are turned from a seat into a gap, where it is
     * set to sKhoangTrong_fake. That value separates them from plain gaps, which keep -1.
     */
    var subType = -1
    var price = -1
    /**
     * Seat label such as "DA1": the D or T prefix from getPrefix, a column letter, then the row
     * number; extra seats use "L" plus a number. Plain gaps keep null, while cells converted from
     * seats to gaps or WC keep their label.
     */
    var soGiuong: String? = null
    /**
     * Booking data for the seat; null means no booking has been attached. The lookup methods set
     * it either to the matching order or to an OrderLimousineModel built from a status value.
     */
    var infoGiuong: OrderLimousineModel? = null
    /**
     * Starts false and changes only through toggle(), since the setter is private.
     */
    var isSelected: Boolean = false
        private set


    /**
     * Pairs one seat label with its order. The order lookups build a temporary list of these pairs
     * before copying infoGiuong onto the grid cell that has the same label.
     */
    constructor(soGiuong: String?, infoGiuong: OrderLimousineModel?) : this() {
        this.soGiuong = soGiuong
        this.infoGiuong = infoGiuong
    }


    /**
     * Flips the selection on each call, so two calls restore the previous state.
     */
    fun toggle() {
        isSelected = !isSelected
    }


    /**
     * Debug text holding only type and label; stt, subType and booking data are left out.
     */
    override fun toString(): String {
        return ("GiuongModel{"
                + "type=" + type
                + ", soGiuong='" + soGiuong + '\''
                + '}')
    }


    /**
     * Shared constants and the grid factories. Each generator returns a new mutable list of new
     * cells in row-major order, ready to be laid out with the matching column count.
     */
    companion object {
        /**
         * Cell type codes stored in type: seat, gap and WC. sKhoangTrong_fake is written only to
         * subType, in the VIP-room generators, and never to type.
         */
        val sGiuong = 0
        /**
         * Columns per row for the 21 and 22 layouts, so 30 cells make 6 rows.
         */
        val COLUMN_PHONG_VIP = 5
        /**
         * Columns per row for the 32, 34 and 36 grids and for every extra-seat block. 42 cells
         * make 6 rows and 14 extra cells make 2.
         */
        val COLUMN_GIUONG_NAM = 7
        val sKhoangTrong = 1
        val sWC = 2
        val sKhoangTrong_fake = 3

        /**
         * Label prefixes for the upper deck, the lower deck and the extra seats. getPrefix chooses
         * between the first two.
         */
        val sPrefix_GiuongTren = "T"
        val sPrefix_GiuongDuoi = "D"
        val sPrefix_GhePhu = "L"


        // phòng vip 21
        fun getPhongVip21(): MutableList<GiuongModelNew> {
            // Builds the 21-seat VIP-room grid: 6 rows of 5 cells, laid out as lower B, lower A,
            // gap, upper B, upper A. In row 6, DB6 becomes a fake gap and DA6 and TA6 become WC
            // cells. That leaves 20 + 1 = 21 seat cells, with TB6 the only seat in the last row.
            val listModel: MutableList<GiuongModelNew> = ArrayList()

            // param
            var soGiuong = 1
            // Deck counter: odd values give the D prefix and even values give T. It is bumped at
            // the gap and again at the end of each row, so it rises by 2 per row and every row
            // starts on D.
            var tang = 1


            // i counts 1 to 30, which is 6 rows of 5 cells.
            for (i in 1..30) {
                val giuongModelNew = GiuongModelNew()
                giuongModelNew.stt = i

                // Column within the row, where 0 means the fifth column. For example, i = 7 gives
                // 2, the lower A seat of row 2, and i = 10 gives 0, the upper A seat that closes
                // row 2.
                val odd = i % COLUMN_PHONG_VIP
                // Column 3 is the aisle. Bumping tang here switches the next two cells to the T
                // prefix.
                if (odd == 3) {
                    // khoảng trống
                    giuongModelNew.type = sKhoangTrong
                    tang++
                } else {
                    giuongModelNew.type = sGiuong
                    // Columns 1 and 4 are the B side, and columns 2 and 0 are the A side. With
                    // tang = 1 and soGiuong = 1, the first row becomes DB1, DA1, a gap, then TB1
                    // and TA1.
                    if (odd == 1 || odd == 4) {
                        giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                    } else {
                        giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                    }
                }

                // Runs after the label is built, so the last cell keeps the current row number.
                // Afterwards tang is odd again and the row number moves on for the next row.
                if (odd == 0) {
                    tang++
                    soGiuong++
                }

                // Check applied to the cell just built. Only seats are examined, since gaps have
                // no label.
                if (giuongModelNew.type == sGiuong) {
                    val mTenGiuong = giuongModelNew.soGiuong

                    // Only row 6 produces labels ending in 6, so these checks can change only DB6,
                    // DA6 and TA6.
                    if (mTenGiuong == sPrefix_GiuongDuoi + "B6") {
                        giuongModelNew.type = sKhoangTrong
                        giuongModelNew.subType = sKhoangTrong_fake
                    } else if (mTenGiuong == sPrefix_GiuongDuoi + "A6" || mTenGiuong == sPrefix_GiuongTren + "A6") {
                        // WC cells keep their label but are skipped by every lookup, which
                        // requires type sGiuong.
                        giuongModelNew.type = sWC
                    }
                }

                // Every cell is added, gaps included, so list positions line up with grid
                // positions.
                listModel.add(giuongModelNew)

            }

            return listModel
        }

        // phòng vip 21 cho ô tài
        fun getPhongVip21ForDriver(): MutableList<GiuongModelNew> {
            // Builds the same 30-cell grid as getPhongVip21, then 7 extra cells for the driver
            // view, 37 cells in all. The extra cells form one row with a gap in the middle.
            val listModel: MutableList<GiuongModelNew> = ArrayList()

            // param
            var phu = 1
            // soGiuong is reused after the grid to number the extra seats.
            var soGiuong = 1
            var tang = 1


            // Main grid: same steps, labels and row-6 changes as getPhongVip21.
            for (i in 1..30) {
                val giuongModelNew = GiuongModelNew()
                giuongModelNew.stt = i

                val odd = i % COLUMN_PHONG_VIP
                if (odd == 3) {
                    // khoảng trống
                    giuongModelNew.type = sKhoangTrong
                    tang++
                } else {
                    giuongModelNew.type = sGiuong
                    if (odd == 1 || odd == 4) {
                        giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                    } else {
                        giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                    }
                }

                if (odd == 0) {
                    tang++
                    soGiuong++
                }

                if (giuongModelNew.type == sGiuong) {
                    val mTenGiuong = giuongModelNew.soGiuong

                    if (mTenGiuong == sPrefix_GiuongDuoi + "B6") {
                        giuongModelNew.type = sKhoangTrong
                        giuongModelNew.subType = sKhoangTrong_fake
                    } else if (mTenGiuong == sPrefix_GiuongDuoi + "A6" || mTenGiuong == sPrefix_GiuongTren + "A6") {
                        giuongModelNew.type = sWC
                    }
                }

                listModel.add(giuongModelNew)

            }

            // ghế phụ
            while (phu <= 7) {
                val giuongModel = GiuongModelNew()
                // stt restarts from 1 for the extra block, so it repeats values already used in
                // the grid.
                giuongModel.stt = phu

                // Position 4 is the gap between the two groups of three extra seats.
                if (phu != 4) {
                    giuongModel.type = sGiuong
                } else {
                    giuongModel.type = sKhoangTrong
                }

                // Positions after the gap shift down by one to keep the numbers continuous:
                // positions 1, 2, 3, 5, 6 and 7 give L1, L2, L3, L4, L5 and L6.
                if (phu > 4) {
                    soGiuong = phu - 1
                } else {
                    soGiuong = phu
                }

                // The gap at position 4 is labelled too, with the same L4 as position 5. It is
                // never matched as a booking because its type is sKhoangTrong.
                giuongModel.soGiuong = sPrefix_GhePhu + soGiuong

                listModel.add(giuongModel)

                // The loop ends after position 7, giving six extra seats.
                phu++
            }

            return listModel
        }

        /**
         * Builds the same 5-column grid and labels as getPhongVip21. Row 6 loses only its lower
         * pair, both as fake gaps, and no WC is made, so TB6 and TA6 stay seats: 20 + 2 = 22.
         */
        fun getPhongVip22(): MutableList<GiuongModelNew> {
            val listModel: MutableList<GiuongModelNew> = ArrayList()

            // param
            var soGiuong = 1
            var tang = 1


            for (i in 1..30) {
                val giuongModelNew = GiuongModelNew()
                giuongModelNew.stt = i

                // Column within the row, where 0 means the fifth column; column 3 is the aisle, as
                // in the 21 layout.
                val odd = i % COLUMN_PHONG_VIP
                if (odd == 3) {
                    // khoảng trống
                    giuongModelNew.type = sKhoangTrong
                    tang++
                } else {
                    giuongModelNew.type = sGiuong
                    if (odd == 1 || odd == 4) {
                        giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                    } else {
                        giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                    }
                }

                if (odd == 0) {
                    tang++
                    soGiuong++
                }

                if (giuongModelNew.type == sGiuong) {
                    val mTenGiuong = giuongModelNew.soGiuong

                    // Unlike the 21 layout, TA6 stays a seat here and both lower cells of row 6
                    // get subType sKhoangTrong_fake.
                    if (mTenGiuong == sPrefix_GiuongDuoi + "B6" || mTenGiuong == sPrefix_GiuongDuoi + "A6") {
                        giuongModelNew.type = sKhoangTrong
                        giuongModelNew.subType = sKhoangTrong_fake
                    }
                }

                listModel.add(giuongModelNew)

            }

            return listModel
        }

        /**
         * Builds getPhongVip22's grid, then the same 7-cell extra block as getPhongVip21ForDriver:
         * L1 to L3, a gap, then L4 to L6.
         */
        fun getPhongVip22ForDriver(): MutableList<GiuongModelNew> {
            val listModel: MutableList<GiuongModelNew> = ArrayList()

            // param
            var phu = 1

            var soGiuong = 1
            var tang = 1


            // Main grid: identical to getPhongVip22, including the two fake gaps in row 6.
            for (i in 1..30) {
                val giuongModelNew = GiuongModelNew()
                giuongModelNew.stt = i

                val odd = i % COLUMN_PHONG_VIP
                if (odd == 3) {
                    // khoảng trống
                    giuongModelNew.type = sKhoangTrong
                    tang++
                } else {
                    giuongModelNew.type = sGiuong
                    if (odd == 1 || odd == 4) {
                        giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                    } else {
                        giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                    }
                }

                if (odd == 0) {
                    tang++
                    soGiuong++
                }

                if (giuongModelNew.type == sGiuong) {
                    val mTenGiuong = giuongModelNew.soGiuong

                    if (mTenGiuong == sPrefix_GiuongDuoi + "B6" || mTenGiuong == sPrefix_GiuongDuoi + "A6") {
                        giuongModelNew.type = sKhoangTrong
                        giuongModelNew.subType = sKhoangTrong_fake
                    }
                }

                listModel.add(giuongModelNew)

            }

            // ghế phụ
            while (phu <= 7) {
                val giuongModel = GiuongModelNew()
                giuongModel.stt = phu

                if (phu != 4) {
                    giuongModel.type = sGiuong
                } else {
                    giuongModel.type = sKhoangTrong
                }

                // Same renumbering as the 21 driver variant: positions 5 to 7 become L4 to L6.
                if (phu > 4) {
                    soGiuong = phu - 1
                } else {
                    soGiuong = phu
                }

                giuongModel.soGiuong = sPrefix_GhePhu + soGiuong

                listModel.add(giuongModel)

                phu++
            }

            return listModel
        }


        // giường nằm 32 chỗ
        fun getGiuongNam32(): MutableList<GiuongModelNew> {
            // Builds the 32-seat sleeper grid: 6 rows of 7 cells, laid out as lower C, B, A, an
            // aisle gap, then upper C, B, A. That gives 36 seats before four are turned into gaps
            // (TB1, DC6, DB6 and DA6), leaving 32.
            val listModel: MutableList<GiuongModelNew> = ArrayList()

            // param

            var soGiuong = 1
            // Deck counter with the same role as in the VIP-room grids: odd means D and even means
            // T, bumped at the aisle and at each row end.
            var tang = 1


            // 42 cells are 6 rows of 7.
            for (i in 1..42) {
                val giuongModelNew = GiuongModelNew()

                giuongModelNew.stt = i

                // Column within the row, where 0 means the seventh column.
                val odd = i % COLUMN_GIUONG_NAM
                // Column 4 is the aisle. The tang bump flips the prefix to T for columns 5 to 7.
                if (odd == 4) {
                    // khoảng trống
                    giuongModelNew.type = sKhoangTrong
                    tang++
                } else {
                    giuongModelNew.type = sGiuong
                    // Letter by column: 1 and 5 are C, 2 and 6 are B, 3 and 0 are A. For example,
                    // i = 9 is column 2 of row 2 with tang 3, giving DB2; i = 13 is column 6 with
                    // tang 4, giving TB2.
                    when (odd) {
                        0 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        1 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        2 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                        3 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        5 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        6 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                    }

                    // This sits inside the seat branch because column 0 is always a seat. The row
                    // number moves on after the A seat has been labelled.
                    if (odd == 0) {
                        tang++
                        soGiuong++
                    }
                }


                // Plain gaps have a null label and are skipped. The four listed cells become gaps
                // but keep their text and subType -1, unlike the VIP-room fake gaps.
                if (giuongModelNew.soGiuong != null) {
                    val mTenGiuong = giuongModelNew.soGiuong

                    // TB1 is on the upper deck of the first row; the other three empty the lower
                    // deck of row 6.
                    if (mTenGiuong == sPrefix_GiuongTren + "B1"
                            || mTenGiuong == sPrefix_GiuongDuoi + "C6"
                            || mTenGiuong == sPrefix_GiuongDuoi + "B6"
                            || mTenGiuong == sPrefix_GiuongDuoi + "A6") {
                        giuongModelNew.type = sKhoangTrong
                    }
                }


                // Each of the 42 cells is added, so the list can be laid out with 7 columns.
                listModel.add(giuongModelNew)

            }


            return listModel
        }

        /**
         * Builds getGiuongNam32's grid, then a 14-cell extra block, 56 cells in all. The extra
         * block is two rows of 7 with the aisle at column 4 and holds 12 L seats.
         */
        fun getGiuongNam32ForDriver(): MutableList<GiuongModelNew> {
            val listModel: MutableList<GiuongModelNew> = ArrayList()

            // param
            var phu = 1

            var soGiuong = 1
            var tang = 1


            // Main grid: identical steps and removals to getGiuongNam32.
            for (i in 1..42) {
                val giuongModelNew = GiuongModelNew()

                giuongModelNew.stt = i

                val odd = i % COLUMN_GIUONG_NAM
                if (odd == 4) {
                    // khoảng trống
                    giuongModelNew.type = sKhoangTrong
                    tang++
                } else {
                    giuongModelNew.type = sGiuong
                    when (odd) {
                        0 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        1 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        2 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                        3 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        5 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        6 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                    }

                    if (odd == 0) {
                        tang++
                        soGiuong++
                    }
                }

                if (giuongModelNew.soGiuong != null) {
                    val mTenGiuong = giuongModelNew.soGiuong

                    if (mTenGiuong == sPrefix_GiuongTren + "B1"
                            || mTenGiuong == sPrefix_GiuongDuoi + "C6"
                            || mTenGiuong == sPrefix_GiuongDuoi + "B6"
                            || mTenGiuong == sPrefix_GiuongDuoi + "A6") {
                        giuongModelNew.type = sKhoangTrong
                    }
                }


                listModel.add(giuongModelNew)

            }

            // ghế phụ
            var soTren = 7
            // Extra seats are numbered per side: the left three of each row take soDuoi from 1 and
            // the right three take soTren from 7.
            var soDuoi = 1

            // Row counter for the extra block, bumped at the aisle and at each row end. It is odd
            // left of the aisle and even right of it.
            var hang = 1

            // Two rows of 7 cells.
            val max = 14
            while (phu <= max) {
                val giuongModel = GiuongModelNew()
                giuongModel.stt = phu

                // Positions 4 and 11 leave a remainder of 4 with 7 columns, so they are the aisle
                // cells.
                if (phu % COLUMN_GIUONG_NAM == 4) {
                    // chừa khoảng trống
                    giuongModel.type = sKhoangTrong
                    hang++
                } else {
                    giuongModel.type = sGiuong

                    // Traced result: row 1 is L1, L2, L3, a gap, then L7, L8, L9; row 2 is L4, L5,
                    // L6, a gap, then L10, L11, L12.
                    if (hang % 2 != 0) {
                        giuongModel.soGiuong = sPrefix_GhePhu + soDuoi
                        soDuoi++
                    } else {
                        giuongModel.soGiuong = sPrefix_GhePhu + soTren
                        soTren++
                    }
                }

                // After the seventh cell, hang becomes odd again, so the next row starts on the
                // soDuoi side.
                if (phu % COLUMN_GIUONG_NAM == 0) {
                    hang++
                }

                listModel.add(giuongModel)

                phu++
            }

            return listModel
        }

        // giường nằm 34 chỗ
        fun getGiuongNam34(): MutableList<GiuongModelNew> {
            // Builds the 34-seat sleeper grid: the same 7-column cells and labels as
            // getGiuongNam32, then a second pass turns DB6 and TB6 into gaps, so 36 - 2 = 34.
            val listModel: MutableList<GiuongModelNew> = ArrayList()

            // param
            var tang = 1

            var soGiuong = 1


            for (i in 1..42) {
                val giuongModelNew = GiuongModelNew()

                giuongModelNew.stt = i

                // Column within the row, where 0 means the seventh column; column 4 is the aisle.
                val odd = i % COLUMN_GIUONG_NAM
                if (odd == 4) {
                    // khoảng trống
                    giuongModelNew.type = sKhoangTrong
                    tang++
                } else {
                    giuongModelNew.type = sGiuong
                    when (odd) {
                        0 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        1 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        2 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                        3 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        5 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        6 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                    }

                    if (odd == 0) {
                        tang++
                        soGiuong++
                    }
                }


                listModel.add(giuongModelNew)

            }


            // Runs after the whole grid is built. Labels are already fixed, so the result matches
            // checking each cell inside the first loop.
            for (giuongModelNew in listModel) {
                if (giuongModelNew.soGiuong != null) {
                    // Only the B column of row 6 goes, on both decks. The cells keep their labels
                    // and subType -1.
                    if (giuongModelNew.soGiuong == sPrefix_GiuongDuoi + "B6"
                            || giuongModelNew.soGiuong == sPrefix_GiuongTren + "B6") {
                        giuongModelNew.type = sKhoangTrong
                    }
                }
            }

            return listModel
        }

        /**
         * Builds getGiuongNam34's grid and second pass, then the 14-cell extra block shared by the
         * sleeper driver layouts, 56 cells in all.
         */
        fun getGiuongNam34ForDriver(): MutableList<GiuongModelNew> {
            val listModel: MutableList<GiuongModelNew> = ArrayList()

            // param
            var phu = 1

            var tang = 1

            var soGiuong = 1


            for (i in 1..42) {
                val giuongModelNew = GiuongModelNew()

                giuongModelNew.stt = i

                val odd = i % COLUMN_GIUONG_NAM
                if (odd == 4) {
                    // khoảng trống
                    giuongModelNew.type = sKhoangTrong
                    tang++
                } else {
                    giuongModelNew.type = sGiuong
                    when (odd) {
                        0 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        1 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        2 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                        3 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        5 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        6 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                    }

                    if (odd == 0) {
                        tang++
                        soGiuong++
                    }
                }


                listModel.add(giuongModelNew)

            }


            // Same DB6 and TB6 removal as getGiuongNam34, and it is done before the extra block is
            // appended.
            for (giuongModelNew in listModel) {
                if (giuongModelNew.soGiuong != null) {
                    if (giuongModelNew.soGiuong == sPrefix_GiuongDuoi + "B6"
                            || giuongModelNew.soGiuong == sPrefix_GiuongTren + "B6") {
                        giuongModelNew.type = sKhoangTrong
                    }
                }
            }

            // ghế phụ
            var soTren = 7
            // Left-side extra seats count from L1 and right-side ones from L7, as in
            // getGiuongNam32ForDriver.
            var soDuoi = 1

            var hang = 1

            val max = 14
            // Same 14-cell walk as the other driver variants, giving L1 to L12 around two aisle
            // gaps.
            while (phu <= max) {
                val giuongModel = GiuongModelNew()
                giuongModel.stt = phu

                if (phu % COLUMN_GIUONG_NAM == 4) {
                    // chừa khoảng trống
                    giuongModel.type = sKhoangTrong
                    hang++
                } else {
                    giuongModel.type = sGiuong

                    if (hang % 2 != 0) {
                        giuongModel.soGiuong = sPrefix_GhePhu + soDuoi
                        soDuoi++
                    } else {
                        giuongModel.soGiuong = sPrefix_GhePhu + soTren
                        soTren++
                    }
                }

                if (phu % COLUMN_GIUONG_NAM == 0) {
                    hang++
                }

                listModel.add(giuongModel)

                phu++
            }

            return listModel
        }

        // giường nằm 36 chỗ
        fun getGiuongNam36(): MutableList<GiuongModelNew> {
            // Builds the 36-seat sleeper grid: the plain 7-column pattern of getGiuongNam32 with
            // nothing removed, so all 6 × 6 = 36 seat cells remain.
            val listModel: MutableList<GiuongModelNew> = ArrayList()

            // param

            var soGiuong = 1
            var tang = 1


            for (i in 1..42) {
                val giuongModelNew = GiuongModelNew()

                giuongModelNew.stt = i

                // Column within the row; column 4 is the aisle and 0 closes the row.
                val odd = i % COLUMN_GIUONG_NAM
                if (odd == 4) {
                    // khoảng trống
                    giuongModelNew.type = sKhoangTrong
                    tang++
                } else {
                    giuongModelNew.type = sGiuong
                    when (odd) {
                        0 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        1 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        2 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                        3 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        5 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        6 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                    }

                    if (odd == 0) {
                        tang++
                        soGiuong++
                    }
                }


                // There is no post-pass here, so every labelled cell stays a seat.
                listModel.add(giuongModelNew)

            }

            return listModel
        }

        /**
         * Builds getGiuongNam36's full grid, then the 14-cell extra block. The list has 36 grid
         * seats and 12 extra seats among its 56 cells.
         */
        fun getGiuongNam36ForDriver(): MutableList<GiuongModelNew> {

            val listModel: MutableList<GiuongModelNew> = ArrayList()

            // param
            var phu = 1

            var soGiuong = 1
            var tang = 1


            for (i in 1..42) {
                val giuongModelNew = GiuongModelNew()

                giuongModelNew.stt = i

                val odd = i % COLUMN_GIUONG_NAM
                if (odd == 4) {
                    // khoảng trống
                    giuongModelNew.type = sKhoangTrong
                    tang++
                } else {
                    giuongModelNew.type = sGiuong
                    when (odd) {
                        0 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        1 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        2 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                        3 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        5 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        6 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                    }

                    if (odd == 0) {
                        tang++
                        soGiuong++
                    }
                }

                listModel.add(giuongModelNew)

            }


            // ghế phụ
            var soTren = 7
            var soDuoi = 1

            var hang = 1

            // 14 positions, with the aisle at 4 and 11, leave 12 extra seats, L1 to L12.
            val max = 14
            while (phu <= max) {
                val giuongModel = GiuongModelNew()
                giuongModel.stt = phu

                if (phu % COLUMN_GIUONG_NAM == 4) {
                    // chừa khoảng trống
                    giuongModel.type = sKhoangTrong
                    hang++
                } else {
                    giuongModel.type = sGiuong

                    if (hang % 2 != 0) {
                        giuongModel.soGiuong = sPrefix_GhePhu + soDuoi
                        soDuoi++
                    } else {
                        giuongModel.soGiuong = sPrefix_GhePhu + soTren
                        soTren++
                    }
                }

                if (phu % COLUMN_GIUONG_NAM == 0) {
                    hang++
                }

                listModel.add(giuongModel)

                phu++
            }

            return listModel
        }

        // giường nằm 40 chỗ
        fun getGiuongNam40(): MutableList<GiuongModelNew> {
            // Builds the 40-seat grid: 6 rows of 11 cells with seats on odd columns and column 0
            // and an in-between cell next to each. That gives 36 seats labelled C, B, A per deck,
            // plus four extra seats, D1, D2, T1 and T2, placed in in-between cells of the last
            // row.
            val listModel: MutableList<GiuongModelNew> = ArrayList()

            // param
            val column = 11
            var soGiuong = 1
            var tang = 1


            for (i in 1..66) {
                val giuongModelNew = GiuongModelNew()

                giuongModelNew.stt = i

                val odd = i % column
                // Seat columns 1, 3 and 5 are lower C, B and A; columns 7, 9 and 0 are upper C, B
                // and A. Columns 2, 4, 6, 8 and 10 are in-between cells.
                if (odd == 1 || odd == 3 || odd == 5 || odd == 7 || odd == 9 || odd == 0) {
                    giuongModelNew.type = sGiuong
                    when (odd) {
                        0 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        1 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        3 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                        5 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        7 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        9 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                    }

                    // A row ends at column 0 (i = 11, 22 and so on). There tang returns to odd and
                    // the row number moves on.
                    if (odd == 0) {
                        tang++
                        soGiuong++
                    }
                } else {
                    // Column 6 is the middle gap between the decks. Bumping tang here switches the
                    // following seats to the T prefix.
                    if (odd == 6) {
                        tang++
                    }

                    // Row 6 covers i = 56 to 66. i = 57 and 59 are the cells after DC6 and DB6,
                    // and i = 63 and 65 follow TC6 and TB6; these four become seats with fixed
                    // labels.
                    val iHangDuoi = i == 57 || i == 59
                    val iHangTren = i == 63 || i == 65

                    if (iHangDuoi || iHangTren) {
                        giuongModelNew.type = sGiuong

                        // These labels have no column letter, so they never equal grid labels such
                        // as DC1.
                        when (i) {
                            57 -> {
                                giuongModelNew.soGiuong = "D1"
                            }
                            59 -> {
                                giuongModelNew.soGiuong = "D2"
                            }
                            63 -> {
                                giuongModelNew.soGiuong = "T1"
                            }
                            65 -> {
                                giuongModelNew.soGiuong = "T2"
                            }
                        }
                    } else {
                        // All other in-between cells are plain gaps with a null label.
                        giuongModelNew.type = sKhoangTrong
                    }


                }


                listModel.add(giuongModelNew)

            }

            return listModel
        }

        /**
         * Builds getGiuongNam40's grid with the same steps written as a while loop, then the
         * 14-cell extra block, 66 + 14 = 80 cells.
         */
        fun getGiuongNam40ForDriver(): MutableList<GiuongModelNew> {
            val listModel: MutableList<GiuongModelNew> = ArrayList()

            // param
            var phu = 1

            val column = 11
            var soGiuong = 1
            var tang = 1

            // Manual counter used instead of a for loop; it must be bumped at the end of each
            // pass, or the loop never ends.
            var i = 1
            val max = 66
            while (i <= max) {
                val giuongModelNew = GiuongModelNew()

                giuongModelNew.stt = i

                val odd = i % column
                // Same seat columns and letters as getGiuongNam40.
                if (odd == 1 || odd == 3 || odd == 5 || odd == 7 || odd == 9 || odd == 0) {
                    giuongModelNew.type = sGiuong
                    when (odd) {
                        0 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        1 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        3 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                        5 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        7 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        9 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                    }

                    if (odd == 0) {
                        tang++
                        soGiuong++
                    }
                } else {
                    if (odd == 6) {
                        tang++
                    }

                    // Same four fixed extra seats in row 6 as getGiuongNam40.
                    val iHangDuoi = i == 57 || i == 59
                    val iHangTren = i == 63 || i == 65

                    if (iHangDuoi || iHangTren) {
                        giuongModelNew.type = sGiuong

                        when (i) {
                            57 -> {
                                giuongModelNew.soGiuong = "D1"
                            }
                            59 -> {
                                giuongModelNew.soGiuong = "D2"
                            }
                            63 -> {
                                giuongModelNew.soGiuong = "T1"
                            }
                            65 -> {
                                giuongModelNew.soGiuong = "T2"
                            }
                        }
                    } else {
                        giuongModelNew.type = sKhoangTrong
                    }


                }



                listModel.add(giuongModelNew)

                i++
            }

            // ghế phụ
            var soTren = 7
            var soDuoi = 1

            var hang = 1

            val maxPhu = 14
            while (phu <= maxPhu) {
                val giuongModel = GiuongModelNew()
                giuongModel.stt = phu

                // The extra block uses the 7-column constant even though the grid above uses 11
                // columns.
                if (phu % COLUMN_GIUONG_NAM == 4) {
                    // chừa khoảng trống
                    giuongModel.type = sKhoangTrong
                    hang++
                } else {
                    giuongModel.type = sGiuong

                    if (hang % 2 != 0) {
                        giuongModel.soGiuong = sPrefix_GhePhu + soDuoi
                        soDuoi++
                    } else {
                        giuongModel.soGiuong = sPrefix_GhePhu + soTren
                        soTren++
                    }
                }

                if (phu % COLUMN_GIUONG_NAM == 0) {
                    hang++
                }

                listModel.add(giuongModel)

                phu++
            }

            return listModel
        }

        // giường nằm 44 chỗ
        fun getGiuongNam44(): MutableList<GiuongModelNew> {
            // Builds the 44-seat grid: the 66-cell 11-column grid of getGiuongNam40 without the
            // four extra last-row seats and with DB6 and TB6 removed, 34 seats. It then adds an
            // 11-cell row holding D7 to D11, a gap and T7 to T11, for 34 + 10 = 44.
            val listModel: MutableList<GiuongModelNew> = ArrayList()

            var i = 1
            val maxTang = 66
            val column = 11

            var soGiuong = 1
            var tang = 1
            // Numbers for the appended row start at 7, after the 6 grid rows.
            var soDuoi = 7
            var soTren = 7

            while (i <= maxTang) {
                val giuongModelNew = GiuongModelNew()

                giuongModelNew.stt = i

                val odd = i % column
                // Same seat columns as getGiuongNam40: odd columns and 0.
                if (odd == 1 || odd == 3 || odd == 5 || odd == 7 || odd == 9 || odd == 0) {
                    giuongModelNew.type = sGiuong
                    when (odd) {
                        0 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        1 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        3 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                        5 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        7 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        9 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                    }

                    if (odd == 0) {
                        tang++
                        soGiuong++
                    }

                    // The comparison ignores case. The label is never null here, because the when
                    // above sets it for every column this branch accepts.
                    if (giuongModelNew.soGiuong.equals(sPrefix_GiuongDuoi + "B6", true)
                            || giuongModelNew.soGiuong.equals(
                                    sPrefix_GiuongTren + "B6",
                                    true
                            )
                    ) {
                        giuongModelNew.type = sKhoangTrong
                    }
                } else {
                    if (odd == 6) {
                        tang++
                    }

                    // Unlike getGiuongNam40, every in-between cell here is a gap, including those
                    // at i = 57, 59, 63 and 65.
                    giuongModelNew.type = sKhoangTrong
                }


                listModel.add(giuongModelNew)

                i++
            }

            // giường nằm ở trên
            var type = 1
            // The appended row has 11 cells. The local type, which is separate from the cell's
            // type field, switches from 1 to 2 at the middle cell, choosing D labels before it and
            // T labels after.
            var column2 = 11
            i = 1
            while (i <= column2) {
                val giuongModelNew = GiuongModelNew()
                giuongModelNew.stt = i

                // i = 6 is the middle gap; i = 1 to 5 give D7 to D11, and i = 7 to 11 give T7 to
                // T11.
                if (i == 6) {
                    type = 2
                    giuongModelNew.type = sKhoangTrong

                } else {
                    giuongModelNew.type = sGiuong
                    if (type == 1) {
                        giuongModelNew.soGiuong = sPrefix_GiuongDuoi + soDuoi
                        soDuoi++
                    } else {
                        giuongModelNew.soGiuong = sPrefix_GiuongTren + soTren
                        soTren++
                    }
                }

                listModel.add(giuongModelNew)

                i++
            }

            return listModel
        }

        /**
         * Builds getGiuongNam44's grid and appended row, then the 14-cell extra block, 66 + 11 +
         * 14 = 91 cells.
         */
        fun getGiuongNam44ForDriver(): MutableList<GiuongModelNew> {
            val listModel: MutableList<GiuongModelNew> = ArrayList()

            // param
            var phu = 1
            var i = 1
            val maxTang = 66
            val column = 11

            var soGiuong = 1
            var tang = 1
            var soDuoi = 7
            var soTren = 7

            // Main grid: identical to getGiuongNam44, including the DB6 and TB6 removal.
            while (i <= maxTang) {
                val giuongModelNew = GiuongModelNew()

                giuongModelNew.stt = i

                val odd = i % column
                if (odd == 1 || odd == 3 || odd == 5 || odd == 7 || odd == 9 || odd == 0) {
                    giuongModelNew.type = sGiuong
                    when (odd) {
                        0 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        1 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        3 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                        5 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        7 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        9 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                    }

                    if (odd == 0) {
                        tang++
                        soGiuong++
                    }

                    // Same case-insensitive DB6 and TB6 check as getGiuongNam44.
                    if (giuongModelNew.soGiuong.equals(sPrefix_GiuongDuoi + "B6", true)
                            || giuongModelNew.soGiuong.equals(
                                    sPrefix_GiuongTren + "B6",
                                    true
                            )
                    ) {
                        giuongModelNew.type = sKhoangTrong
                    }
                } else {
                    if (odd == 6) {
                        tang++
                    }

                    giuongModelNew.type = sKhoangTrong
                }


                listModel.add(giuongModelNew)

                i++
            }

            // giường nằm ở trên
            var type = 1
            var column2 = 11
            i = 1
            // Appended row: D7 to D11, a gap, then T7 to T11, exactly as in getGiuongNam44.
            while (i <= column2) {
                val giuongModelNew = GiuongModelNew()
                giuongModelNew.stt = i

                if (i == 6) {
                    type = 2
                    giuongModelNew.type = sKhoangTrong

                } else {
                    giuongModelNew.type = sGiuong
                    if (type == 1) {
                        giuongModelNew.soGiuong = sPrefix_GiuongDuoi + soDuoi
                        soDuoi++
                    } else {
                        giuongModelNew.soGiuong = sPrefix_GiuongTren + soTren
                        soTren++
                    }
                }

                listModel.add(giuongModelNew)

                i++
            }

            // ghế phụ
            soTren = 7
            // soTren and soDuoi are both reset here because the appended row left them at 12.
            // Without the reset, the extra seats would start from L12 instead of L1 and L7.
            soDuoi = 1

            var hang = 1

            val maxPhu = 14
            // Same 14-cell extra walk as the other driver variants.
            while (phu <= maxPhu) {
                val giuongModel = GiuongModelNew()
                giuongModel.stt = phu

                if (phu % COLUMN_GIUONG_NAM == 4) {
                    // chừa khoảng trống
                    giuongModel.type = sKhoangTrong
                    hang++
                } else {
                    giuongModel.type = sGiuong

                    if (hang % 2 != 0) {
                        giuongModel.soGiuong = sPrefix_GhePhu + soDuoi
                        soDuoi++
                    } else {
                        giuongModel.soGiuong = sPrefix_GhePhu + soTren
                        soTren++
                    }
                }

                if (phu % COLUMN_GIUONG_NAM == 0) {
                    hang++
                }

                listModel.add(giuongModel)

                phu++
            }

            return listModel
        }

        // giường nằm 41 chỗ
        fun getGiuongNam41(): MutableList<GiuongModelNew> {
            // Builds the 41-seat grid: the full 11-column grid with no seats removed and no extra
            // last-row seats, 36 seats. It then adds an 11-cell row whose first 6 cells are gaps
            // and whose last 5 are T7 to T11, so 36 + 5 = 41.
            val listModel: MutableList<GiuongModelNew> = ArrayList()

            var i = 1
            val maxTang = 66
            val column = 11

            var soGiuong = 1
            var tang = 1

            while (i <= maxTang) {
                val giuongModelNew = GiuongModelNew()

                giuongModelNew.stt = i

                val odd = i % column
                // Same seat columns and letters as getGiuongNam40.
                if (odd == 1 || odd == 3 || odd == 5 || odd == 7 || odd == 9 || odd == 0) {
                    giuongModelNew.type = sGiuong
                    when (odd) {
                        0 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        1 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        3 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                        5 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        7 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        9 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                    }

                    if (odd == 0) {
                        tang++
                        soGiuong++
                    }
                } else {
                    if (odd == 6) {
                        tang++
                    }

                    // Every in-between cell is a plain gap here, including i = 57 to 65.
                    giuongModelNew.type = sKhoangTrong
                }


                listModel.add(giuongModelNew)

                i++
            }

            // giường nằm ở trên
            val column2 = 11
            // Upper-row numbering starts at 7, after the six grid rows.
            var soTren = 7
            i = 1
            while (i <= column2) {
                val giuongModelNew = GiuongModelNew()
                giuongModelNew.stt = i

                // Cells 1 to 6 are gaps, leaving only the upper seats on the right.
                if (i < 7) {
                    giuongModelNew.type = sKhoangTrong

                } else {
                    giuongModelNew.type = sGiuong

                    giuongModelNew.soGiuong = sPrefix_GiuongTren + soTren
                    soTren++
                }

                listModel.add(giuongModelNew)

                i++
            }

            return listModel
        }

        /**
         * Builds getGiuongNam41's grid and upper row, then the 14-cell extra block, 66 + 11 + 14 =
         * 91 cells.
         */
        fun getGiuongNam41ForDriver(): MutableList<GiuongModelNew> {
            val listModel: MutableList<GiuongModelNew> = ArrayList()

            // param
            var phu = 1
            var i = 1
            val maxTang = 66
            val column = 11

            var soGiuong = 1
            var tang = 1
            // Declared up front and used by the upper row; the extra block resets it.
            var soTren = 7

            while (i <= maxTang) {
                val giuongModelNew = GiuongModelNew()

                giuongModelNew.stt = i

                val odd = i % column
                // Main grid: identical to getGiuongNam41, with no cells removed.
                if (odd == 1 || odd == 3 || odd == 5 || odd == 7 || odd == 9 || odd == 0) {
                    giuongModelNew.type = sGiuong
                    when (odd) {
                        0 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        1 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        3 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                        5 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'A' + soGiuong
                        }
                        7 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'C' + soGiuong
                        }
                        9 -> {
                            giuongModelNew.soGiuong = getPrefix(tang) + 'B' + soGiuong
                        }
                    }

                    if (odd == 0) {
                        tang++
                        soGiuong++
                    }
                } else {
                    if (odd == 6) {
                        tang++
                    }

                    giuongModelNew.type = sKhoangTrong
                }


                listModel.add(giuongModelNew)

                i++
            }

            // giường nằm ở trên
            val column2 = 11
            i = 1
            while (i <= column2) {
                val giuongModelNew = GiuongModelNew()
                giuongModelNew.stt = i

                // Same layout as getGiuongNam41's appended row: six gaps, then T7 to T11.
                if (i < 7) {
                    giuongModelNew.type = sKhoangTrong

                } else {
                    giuongModelNew.type = sGiuong

                    giuongModelNew.soGiuong = sPrefix_GiuongTren + soTren
                    soTren++
                }

                listModel.add(giuongModelNew)

                i++
            }

            // ghế phụ
            soTren = 7
            // soTren was left at 12 by the upper row and is reset just before this, and soDuoi
            // starts at 1. The extra block is therefore numbered L1 to L6 and L7 to L12, as in the
            // other driver layouts.
            var soDuoi = 1

            var hang = 1

            val max = 14
            while (phu <= max) {
                val giuongModel = GiuongModelNew()
                giuongModel.stt = phu

                if (phu % COLUMN_GIUONG_NAM == 4) {
                    // chừa khoảng trống
                    giuongModel.type = sKhoangTrong
                    hang++
                } else {
                    giuongModel.type = sGiuong

                    if (hang % 2 != 0) {
                        giuongModel.soGiuong = sPrefix_GhePhu + soDuoi
                        soDuoi++
                    } else {
                        giuongModel.soGiuong = sPrefix_GhePhu + soTren
                        soTren++
                    }
                }

                if (phu % COLUMN_GIUONG_NAM == 0) {
                    hang++
                }

                listModel.add(giuongModel)

                phu++
            }

            return listModel
        }

        /**
         * Builds the passenger grid for numberSeat and marks each label in listGiuongDaDat as
         * booked by giving the first matching seat cell an OrderLimousineModel built from 1. For a
         * seat count outside the eight listed, the list stays null. With an empty listGiuongDaDat
         * that null is returned; otherwise the !! throws NullPointerException.
         */
        fun getListGiuongDaDat(
            numberSeat: Int,
            listGiuongDaDat: List<String>
        ): MutableList<GiuongModelNew>? {
            var giuongModelList: MutableList<GiuongModelNew>? = null

            // Picks the generator by seat count; there is no else branch.
            when (numberSeat) {
                21 -> giuongModelList = getPhongVip21()

                22 -> giuongModelList = getPhongVip22()

                32 -> giuongModelList = getGiuongNam32()
                34 -> giuongModelList = getGiuongNam34()
                36 -> giuongModelList = getGiuongNam36()
                40 -> giuongModelList = getGiuongNam40()
                41 -> giuongModelList = getGiuongNam41()
                44 -> giuongModelList = getGiuongNam44()
            }


            // xử lý những ghế đã đặt
            for (mGhe in listGiuongDaDat) {
                // Stops at the first match, and a label with no match is ignored. A repeated label
                // sets the same cell again.
                giuongLoop@ for (model in giuongModelList!!) {
                    // Matching ignores case and skips non-seat cells, so labels kept on converted
                    // gaps and WC cells never match.
                    if (model.type == sGiuong && model.soGiuong.equals(mGhe, true)) {
                        model.infoGiuong = OrderLimousineModel(1)
                        break@giuongLoop
                    }
                }
            }

            return giuongModelList
        }

        /**
         * Same marking as getListGiuongDaDat, but for 21 and 22 the driver grids with their L
         * extra seats are used, so L labels can be marked. The other seat counts use passenger
         * grids, which have no L cells, so L labels match nothing for them.
         */
        fun getListGiuongDaDatForDriver(
            numberSeat: Int,
            listGiuongDaDat: List<String>
        ): MutableList<GiuongModelNew>? {
            var giuongModelList: MutableList<GiuongModelNew>? = null

            when (numberSeat) {
                21 -> giuongModelList = getPhongVip21ForDriver()

                22 -> giuongModelList = getPhongVip22ForDriver()

                32 -> giuongModelList = getGiuongNam32()
                34 -> giuongModelList = getGiuongNam34()
                36 -> giuongModelList = getGiuongNam36()
                40 -> giuongModelList = getGiuongNam40()
                41 -> giuongModelList = getGiuongNam41()
                44 -> giuongModelList = getGiuongNam44()
            }


            // xử lý những ghế đã đặt
            for (mGhe in listGiuongDaDat) {
                giuongLoop@ for (model in giuongModelList!!) {
                    if (model.type == sGiuong && model.soGiuong.equals(mGhe, true)) {
                        model.infoGiuong = OrderLimousineModel(1)
                        break@giuongLoop
                    }
                }
            }

            return giuongModelList
        }

        /**
         * Like getListGiuongDaDat, but each ChoDaDat supplies both the label, soCho, and the
         * status passed to OrderLimousineModel. For 21 the driver grid with extra seats is used;
         * for 22 the passenger grid is used.
         */
        fun getListGiuongDaDatWithStatus(
            numberSeat: Int,
            listGiuongDaDat: List<ChoDaDat>
        ): MutableList<GiuongModelNew>? {
            // Stays null for an unknown seat count, and the !! below then throws if any booked
            // entries are given.
            var giuongModelList: MutableList<GiuongModelNew>? = null

            when (numberSeat) {
                21 -> giuongModelList = getPhongVip21ForDriver()

                22 -> giuongModelList = getPhongVip22()

                32 -> giuongModelList = getGiuongNam32()
                34 -> giuongModelList = getGiuongNam34()
                36 -> giuongModelList = getGiuongNam36()
                40 -> giuongModelList = getGiuongNam40()
                41 -> giuongModelList = getGiuongNam41()
                44 -> giuongModelList = getGiuongNam44()
            }


            // xử lý những ghế đã đặt

            for (mGhe in listGiuongDaDat) {
                giuongLoop@ for (model in giuongModelList!!) {
                    // Case-insensitive match of soCho against seat cells only; the first match
                    // wins.
                    if (model.type == sGiuong && model.soGiuong.equals(mGhe.soCho, true)) {
                        model.infoGiuong = OrderLimousineModel(mGhe.status)
                        break@giuongLoop
                    }
                }
            }

            return giuongModelList
        }

        /**
         * Builds the passenger grid for numberSeat and attaches each non-cancelled order to the
         * seat cells whose labels appear in that order's seats. Orders are first expanded into
         * label and order pairs, then each pair is copied onto the first matching seat cell. With
         * a null or empty listOrder the bare grid is returned, which is null for an unknown seat
         * count.
         */
        fun getListGiuongWithInfoOrder(
            numberSeat: Int,
            listOrder: List<OrderLimousineModel>?
        ): MutableList<GiuongModelNew>? {
            var giuongModelList: MutableList<GiuongModelNew>? = null

            when (numberSeat) {
                21 -> giuongModelList = getPhongVip21()

                22 -> giuongModelList = getPhongVip22()

                32 -> giuongModelList = getGiuongNam32()
                34 -> giuongModelList = getGiuongNam34()
                36 -> giuongModelList = getGiuongNam36()
                40 -> giuongModelList = getGiuongNam40()
                41 -> giuongModelList = getGiuongNam41()
                44 -> giuongModelList = getGiuongNam44()
            }

            // Returns before any !!, so an unknown seat count with no orders gives null instead of
            // throwing.
            if (listOrder == null || listOrder.size == 0) {
                return giuongModelList
            }

            // Temporary pairs; only their soGiuong and infoGiuong are read later.
            val listDanhSachDaDat: MutableList<GiuongModelNew> = ArrayList()

            for (order in listOrder) {
                // khách hủy và nhà xe hủy
                if (order.status == StatusTicket.KHACH_DA_HUY.type || order.status == StatusTicket.NHA_XE_DA_HUY.type) {
                    // Orders whose status equals the type of KHACH_DA_HUY or NHA_XE_DA_HUY are
                    // skipped, so their seats stay unmarked unless another order lists them.
                    continue
                }

                // seats is asserted non-null, so an order without a seat list throws here. Each
                // label gets its own pair sharing the same order.
                for (mGhe in order.seats!!) {
                    val giuongModel = GiuongModelNew(mGhe, order)
                    listDanhSachDaDat.add(giuongModel)
                }

            }


            // Pairs are applied in order, so when two kept orders list the same seat, the later
            // one ends up in infoGiuong.
            for (giuongModelNew in listDanhSachDaDat) {
                // For an unknown seat count with non-empty orders, this !! throws.
                for (giuongModel in giuongModelList!!) {
                    if (giuongModel.type == sGiuong && giuongModel.soGiuong.equals(
                                    giuongModelNew.soGiuong,
                                    true
                            )
                    ) {
                        // The order object is shared, not copied, so every seat of one order
                        // points to the same instance.
                        giuongModel.infoGiuong = giuongModelNew.infoGiuong
                        break
                    }
                }
            }



            return giuongModelList
        }

        // for vertical list
        fun getListGiuongWithInfoOrderForVerticalList(numberSeat: Int, listOrder: List<OrderLimousineModel>?): MutableList<GiuongModelNew>? {
            // Same as getListGiuongWithInfoOrder, but non-seat cells are removed first, so the
            // result holds only sGiuong cells in grid order; for numberSeat 21 that is 21 cells.
            // An unknown seat count returns null here even when orders are present, instead of
            // throwing.
            var giuongModelList: MutableList<GiuongModelNew>? = null

            when (numberSeat) {
                21 -> giuongModelList = getPhongVip21()

                22 -> giuongModelList = getPhongVip22()

                32 -> giuongModelList = getGiuongNam32()
                34 -> giuongModelList = getGiuongNam34()
                36 -> giuongModelList = getGiuongNam36()
                40 -> giuongModelList = getGiuongNam40()
                41 -> giuongModelList = getGiuongNam41()
                44 -> giuongModelList = getGiuongNam44()
            }

            // bỏ các ô không phải giường
            val iterator = (giuongModelList ?: return null).iterator()
            // Removing through the iterator avoids the ConcurrentModificationException that
            // removing from an ArrayList during a for loop raises. Converted gaps and WC cells are
            // removed too, since only type is checked.
            while (iterator.hasNext()) {
                val giuongModel = iterator.next()
                if (giuongModel.type != sGiuong) {
                    iterator.remove()
                }
            }

            // The filter has already run, so even with no orders the caller gets the seat-only
            // list.
            if (listOrder == null || listOrder.size == 0) {
                return giuongModelList
            }

            val listDanhSachDaDat: MutableList<GiuongModelNew> = ArrayList()

            for (order in listOrder) {
                // khách hủy và nhà xe hủy
                if (order.status == StatusTicket.KHACH_DA_HUY.type || order.status == StatusTicket.NHA_XE_DA_HUY.type) {
                    // Same cancellation rule as getListGiuongWithInfoOrder.
                    continue
                }

                for (mGhe in order.seats!!) {
                    val giuongModel = GiuongModelNew(mGhe, order)
                    listDanhSachDaDat.add(giuongModel)
                }

            }


            for (giuongModelNew in listDanhSachDaDat) {
                // No !! is needed here, because the elvis return above guarantees a non-null list.
                for (giuongModel in giuongModelList) {
                    if (giuongModel.type == sGiuong && giuongModel.soGiuong.equals(
                                    giuongModelNew.soGiuong,
                                    true
                            )
                    ) {
                        giuongModel.infoGiuong = giuongModelNew.infoGiuong
                        break
                    }
                }
            }



            return giuongModelList
        }

        /**
         * Same order attachment as getListGiuongWithInfoOrder, but on the driver grids for every
         * seat count, so orders can also mark L extra seats. When there are no orders, the bare
         * grid is returned, or null for an unknown seat count.
         */
        fun getListGiuongWithInfoOrderForDriver(numberSeat: Int, listOrder: List<OrderLimousineModel>?): MutableList<GiuongModelNew>? {
            var giuongModelList: MutableList<GiuongModelNew>? = null

            when (numberSeat) {
                21 -> giuongModelList = getPhongVip21ForDriver()

                22 -> giuongModelList = getPhongVip22ForDriver()

                32 -> giuongModelList = getGiuongNam32ForDriver()
                34 -> giuongModelList = getGiuongNam34ForDriver()
                36 -> giuongModelList = getGiuongNam36ForDriver()
                40 -> giuongModelList = getGiuongNam40ForDriver()
                41 -> giuongModelList = getGiuongNam41ForDriver()
                44 -> giuongModelList = getGiuongNam44ForDriver()
            }

            // Empty or null orders return before the !! below, so no exception is thrown.
            if (listOrder == null || listOrder.size == 0) {
                return giuongModelList
            }

            val listDanhSachDaDat: MutableList<GiuongModelNew> = ArrayList()

            for (order in listOrder) {
                // bỏ qua hủy
                if (order.status == StatusTicket.KHACH_DA_HUY.type || order.status == StatusTicket.NHA_XE_DA_HUY.type) {
                    continue
                }

                // seats is asserted non-null, as in the other order lookups.
                for (mGhe in order.seats!!) {
                    val giuongModel = GiuongModelNew(mGhe, order)
                    listDanhSachDaDat.add(giuongModel)
                }

            }


            for (giuongModelNew in listDanhSachDaDat) {
                // All seat cells, extra seats included, are candidates; the first case-insensitive
                // match gets the order.
                for (giuongModel in giuongModelList!!) {
                    if (giuongModel.type == sGiuong && giuongModel.soGiuong.equals(
                                    giuongModelNew.soGiuong,
                                    true
                            )
                    ) {
                        giuongModel.infoGiuong = giuongModelNew.infoGiuong
                        break
                    }
                }
            }



            return giuongModelList
        }

        /**
         * Returns a display label by seat-count group: 21 and 22; 32, 34 and 36; 40, 41 and 44.
         * Any other count keeps the default text built from the number, so 45 gives "Xe 45 chỗ",
         * while 40 gives "Xe 40 giường".
         */
        fun getLoaiXeGiuong(numberSeat: Int): String {
            var loaiXe = "Xe " + numberSeat + " chỗ"
            when (numberSeat) {
                21, 22 -> loaiXe = "Xe $numberSeat phòng vip"

                32, 34, 36 -> loaiXe = "Xe $numberSeat giường vip"

                40, 41, 44 -> loaiXe = "Xe $numberSeat giường"
            }

            return loaiXe
        }

        /**
         * An odd tang gives the lower-deck prefix D and an even tang gives the upper-deck T. For
         * example, row 2 of the 5-column grid has tang 3 before its gap and 4 after it, so its
         * labels start with D, then T.
         */
        fun getPrefix(tang: Int): String {
            return if (tang % 2 == 0) {
                sPrefix_GiuongTren
            } else {
                sPrefix_GiuongDuoi
            }
        }
    }
}
