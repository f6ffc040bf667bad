/*
 * Ticket status codes 3 and 4, which BedView treats as a free seat.
 */
package com.calrerel.common.utils

enum class StatusTicket(val type: Int) {
    KHACH_DA_HUY(3),
    NHA_XE_DA_HUY(4)
}
