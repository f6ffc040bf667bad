/*
 * Holds one station parsed from server JSON: two endpoints, each with district, province, address,
 * price and hotline, plus nested district models and seat data.
 */
package com.calrerel.loansang.model.server

import com.google.gson.annotations.SerializedName

class Station {
    var id: Int? = null
    var route_id: Int? = null
    var first_district_id: Int? = null
    var first_province_id: Int? = null
    var name: String? = null
    var first_address: String? = null
    var seats: Int? = null
    var type: Int? = null
    /**
     * The annotation maps the JSON key first_price onto this camel-case property, while
     * second_price's annotation only repeats its own name.
     */
    @SerializedName("first_price")
    var firstPrice: Int? = null
    var first_hot_line: String? = null
    var second_district_id: Int? = null
    var second_province_id: Int? = null
    var second_address: String? = null
    @SerializedName("second_price")
    var second_price: Int? = null
    var second_hot_line: String? = null
    var third_price: Int? = null
    @SerializedName("first_district")
    var firstDistrict: DistrictModel? = null
    @SerializedName("second_district")
    var secondDistrict: DistrictModel? = null

    var seats_name: String? = null
}
