/*
 * Tells which of two locations, first or second, is being chosen.
 */
package com.calrerel.loansang.enum_

enum class SelectLocation {
    FIRST_LOCATION,SECOND_LOCATION
}
