/*
 * Carries the limousine booking sent as the body of ServiceApi.orderLimousineCreate. Every
 * property is a nullable var defaulting to null, so an instance can start empty and be filled step
 * by step as route, time and seats are chosen.
 */
package com.calrerel.loansang.data.api.request

data class BookingRequest(
    var limousine_id: Int? = null,
    var date: String? = null,
    var first_district_id: Int? = null,
    var second_district_id: Int? = null,
    var first_province_id: Int? = null,
    var second_province_id: Int? = null,
    var second_address: String? = null,
    var first_address: String? = null,
    var time: String? = null,
    var first_latitude: Double? = null,
    var first_longitude: Double? = null,
    var second_latitude: Double? = null,
    var second_longitude: Double? = null,
    var seats: String? = null,
    var pick_up_address: String? = null,
    var drop_off_address: String? = null,
    var note: String? = null
)
