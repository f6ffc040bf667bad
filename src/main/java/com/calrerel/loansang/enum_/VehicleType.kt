package com.calrerel.loansang.enum_

/**
 * all is only sent as a search filter meaning any type.
 */
enum class VehicleType(val type: Int) {
    all(0),
    limousin(1),
    bus_bed(2),
    bus_vip(3)
}
