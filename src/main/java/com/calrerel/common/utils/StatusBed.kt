/*
 * Seat states, with the int codes that BedView compares against statusGhe.
 */
package com.calrerel.common.utils

enum class StatusBed(val status: Int) {
    GHE_TRONG(0),
    GHE_DANG_CHON(1),
    GHE_DA_DAT(2)
}
