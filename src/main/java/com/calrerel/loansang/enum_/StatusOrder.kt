package com.calrerel.loansang.enum_

/**
 * Ticket statuses; cancel and reject equal StatusTicket.KHACH_DA_HUY and NHA_XE_DA_HUY.
 */
enum class StatusOrder(val status: Int) {
    STATUS_PENDING(0),
    STATUS_PROCESS(1),
    STATUS_COMPLETE(2),
    STATUS_CANCEL(3),
    STATUS_REJECT(4)
}
