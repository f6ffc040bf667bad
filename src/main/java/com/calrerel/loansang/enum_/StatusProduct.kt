/*
 * Lists product statuses with the integer codes 0 through 6.
 */
package com.calrerel.loansang.enum_

enum class StatusProduct(var status : Int) {
    PENDING(0),
    APPROVED(1),
    RECEIVED(2),
    WAREHOUSED(3),
    RETURNED(4),
    CANCELLED(5),
    REJECTED(6);


    companion object {
        /**
         * The lookup map is built once from the codes, and an unknown code returns null.
         */
        private val map = StatusProduct.values().associateBy { it.status }
        fun fromInt(status: Int): StatusProduct? = map[status]
    }
}
