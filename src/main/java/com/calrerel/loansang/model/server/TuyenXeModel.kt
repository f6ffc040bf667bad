/*
 * Holds a bus route read from server JSON, with Gson keys mapped onto camelCase fields. It carries
 * the owner, the two end addresses and provinces, and the station districts at each end.
 */
package com.calrerel.loansang.model.server

import com.google.gson.annotations.SerializedName

class TuyenXeModel {
    var id: Int? = null

    @SerializedName("owner_id")
    var ownerId: Int? = null

    @SerializedName("first_address")
    var firstAddress: String? = null

    @SerializedName("second_address")
    var secondAddress: String? = null

    @SerializedName("first_province_id")
    var firstProvinceId: Int? = null

    @SerializedName("second_province_id")
    var secondProvinceId: Int? = null

    @SerializedName("first_province")
    var firstProvince: ProvinceModel? = null

    @SerializedName("second_province")
    var secondProvince: ProvinceModel? = null

    // District
    @SerializedName("first_station_districts")
    var firstStationDistricts: MutableList<DistrictModel>? = null

    @SerializedName("second_station_districts")
    var secondStationDistricts: MutableList<DistrictModel>? = null

    /**
     * Returns the first and second provinces in that order, with either side null when it was not
     * set.
     */
    fun getTuyenXe(): Pair<ProvinceModel?, ProvinceModel?> {
        return Pair(firstProvince, secondProvince)
    }
}
