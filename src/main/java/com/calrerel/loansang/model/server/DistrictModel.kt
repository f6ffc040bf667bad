/*
 * Id and name of a district, listed in ProvinceModel's districts.
 */
package com.calrerel.loansang.model.server

class DistrictModel {
    var id: Int? = null
    var district: String? = null
}
