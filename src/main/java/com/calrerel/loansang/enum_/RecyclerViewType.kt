/*
 * Maps header and item rows to the integer view type codes 1 and 2.
 */
package com.calrerel.loansang.enum_

enum class RecyclerViewType(val type : Int) {
    HEADER(1),
    ITEM(2)
}
