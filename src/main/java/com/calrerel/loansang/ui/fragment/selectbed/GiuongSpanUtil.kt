/*
 * Works out grid geometry for the bed picker from a seat count: the total columns, how many
 * columns each cell spans, and the horizontal gap in dp. The fragment uses getColumnSize to set
 * the GridLayoutManager's column count and getSpanSize for its span lookup, so each layout's spans
 * only make sense against that layout's column count.
 */
package com.calrerel.loansang.ui.fragment.selectbed

import com.calrerel.loansang.model.local.GiuongModelNew

object GiuongSpanUtil {
    // Number of grid columns a bed cell occupies for the given seat layout
    fun getSpanSize(giuong: GiuongModelNew, soChoNgoi: Int): Int {
        return when (soChoNgoi) {
            21,
            22 -> {
                // With 21 or 22 seats, a cell of type sKhoangTrong spans 1 column, or 3 if its
                // subType is sKhoangTrong_fake.
                if (giuong.type == GiuongModelNew.sKhoangTrong) {
                    if (giuong.subType != GiuongModelNew.sKhoangTrong_fake)
                        1
                    else
                        3
                } else {
                    // Other cells span 2 when soGiuong starts with sPrefix_GhePhu, else 3; a null
                    // soGiuong throws here.
                    if (giuong.soGiuong!!.startsWith(GiuongModelNew.sPrefix_GhePhu))
                        2
                    else
                        3
                }
            }

            40,
            41,
            44 -> {
                // Short-circuit evaluation means soGiuong is only read for cells whose type is not
                // sKhoangTrong.
                if (giuong.type != GiuongModelNew.sKhoangTrong
                    && giuong.soGiuong!!.startsWith(GiuongModelNew.sPrefix_GhePhu)
                )
                    5
                else
                    3
            }

            else -> {
                // Any other seat count gives every cell 1 of the 7 columns.
                1
            }
        }
    }

    fun getSpacingHorizontal(numberSeat: Int): Int {
        return when (numberSeat) {
            41,
            40,
            44 -> {
                2
            }
            else -> {
                10
            }
        }
    }

    fun getColumnSize(
        soChoNgoi: Int
    ) = when (soChoNgoi) {
        40,
        41,
        44 -> {
            33
        }

        21,
        22 -> {
            13
        }
        else -> {
            7
        }
    }
}
