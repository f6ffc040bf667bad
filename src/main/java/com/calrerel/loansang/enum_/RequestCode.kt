package com.calrerel.loansang.enum_

/**
 * Request codes of the camera and library pickers; both differ from the places code 100.
 */
enum class RequestCode(val code: Int) {
    CAMERA(1001),
    LIBRARY(1002)
}
