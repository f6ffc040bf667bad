/*
 * Ticket status code, which BedView maps to a free or booked seat, plus a list of seat strings.
 */
package com.calrerel.common.model

class OrderLimousineModel(var status: Int) {
    var seats: List<String>? = null
}
