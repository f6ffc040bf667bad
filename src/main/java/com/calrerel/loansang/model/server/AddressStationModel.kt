package com.calrerel.loansang.model.server

import com.google.gson.annotations.SerializedName

// model dùng để đưa (parse) ra địa chỉ của nhà xe từ json nhà xe
class AddressStationModel {

    /**
     * No annotation, so Gson reads this from the JSON key "address".
     */
    var address: String?= null

    // mã huyện/quận của nhà xe
    @SerializedName("first_district_id")
    var firstDistrictId: Int? = null

    @SerializedName("hot_line")
    var hotLine: String? = null

}
