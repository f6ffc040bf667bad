/*
 * Gives hex color strings for each product status, declared under the same names as StatusProduct.
 */
package com.calrerel.loansang.enum_

enum class StatusProductColor (var color : String){
    PENDING("#abe3de"),
    APPROVED("#23bc5f"),
    RECEIVED("#fff495"),
    WAREHOUSED("#a59ffa"),
    RETURNED("#f2ac3b"),
    CANCELLED("#d1ea58"),
    REJECTED("#fef294");


}
