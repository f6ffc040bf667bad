/*
 * Holds one limousine trip parsed from server JSON, with its vehicle, route points, station,
 * schedule, owner and orders. Helper methods build display text and booked-seat lists from these
 * fields. Parceling writes a marker int and then the whole object as Gson JSON, and CREATOR reads
 * them back in that order.
 */
package com.calrerel.loansang.model.server

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.calrerel.loansang.model.local.ChoDaDat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

// model các chuyến xe khách-ghép
class Limousine : BaseModel() {

    var id: Int? = null
    var name: String? = null
    var seats: Int? = null
    var seats_name: String? = null
    var seatsArr: List<String>? = null
    var type: Int? = null
    var note: String? = null
    var license_plate: String? = null

    var first_longitude : Double? = null
    var first_latitude : Double? = null
    var first_address : String? = null
    var second_longitude : Double? = null
    var second_latitude : Double? = null
    var second_address : String? = null

    var front_image_link: String? = null
    var inside_image_link: String? = null
    var station: Station? = null
    var startDistrict: DistrictModel? = null
    var endDistrict: DistrictModel? = null
    var startProvince: ProvinceModel? = null
    var endProvince: ProvinceModel? = null
    // danh sách các đặt chỗ trên xe này, sử dụng để biết chỗ nào đã đặt
    var limousine_orders: MutableList<TicketLimousineModel>? = null

    // địa chỉ đón và địa chỉ trả
    var addressDon: String? = null
    var addressTra: String? = null
    var date: Date? = null// ngày
    @SerializedName("limousine_schedule")
    var limousineSchedule: LimousineSchedule? = null
    var owner: Owner? = null
    var owner_id: Int? = null
    var total_ordered_seats: Int? = null
    // chứa thông tin những ghế đã được đặt
    var ordered_seatsString: List<String>? = null

    /**
     * Builds a Vietnamese day/month/year label in the device's default time zone, using the
     * current time when date is null; the text begins with a space.
     */
    fun getDateTimeString(): String {
        val cal = Calendar.getInstance()

        cal.timeInMillis = date?.time ?: Date().time
        cal.timeZone = TimeZone.getDefault()

        // Calendar.MONTH counts from 0, so the +1 makes a January date show "Tháng 1".
        return " Ngày " + cal.get(Calendar.DATE).toString() + " Tháng " + (cal.get(Calendar.MONTH) + 1).toString() + " Năm " + cal.get(Calendar.YEAR).toString()
    }

    /**
     * Joins the seats of every order in their stored order, so null or empty orders give an empty
     * list. Example: seats ["A1","A2"] and then ["B1"] give ["A1","A2","B1"].
     */
    fun getListSoGheDaDat(): List<String> {
        val lst = arrayListOf<String>()
        limousine_orders?.let {
            if (it.isNotEmpty()) {
                it.forEach {
                    it.seats?.let {
                        if (it.isNotEmpty()) {
                            lst.addAll(it)
                        }
                    }
                }
            }
        }
        return lst
    }

    /**
     * Pairs each seat with the status of its order, starting from the last order. Example:
     * ["A1","A2"] and then ["B1"] give B1, A1, A2. Any order that has seats needs a non-null
     * status, or !! throws.
     */
    fun getListSoGheDaDatWithStatus(): List<ChoDaDat> {
        val lst = arrayListOf<ChoDaDat>()
        limousine_orders?.let {
            if (it.isNotEmpty()) {
                // Walks a reversed view, so limousine_orders keeps its stored order.
                it.asReversed().forEach { ticket ->
                    ticket.seats?.let {
                        if (it.isNotEmpty()) {
                            it.forEach { seat ->
                                lst.add(ChoDaDat(seat, ticket.status!!))
                            }
                        }
                    }
                }
            }
        }
        return lst
    }

    fun getFirstAddress(): String {
        // Missing parts become empty strings, so with neither district nor province the result is
        // ", ".
        return (startDistrict?.district ?: "") + ", " + (startProvince?.province ?: "")
    }

    fun getEndAddress(): String {
        return (endDistrict?.district ?: "") + ", " + (endProvince?.province ?: "")
    }

    /**
     * Writes the marker and then every field as Gson text, which createFromParcel reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        // Gson writes the nested models by reflection, so their own writeToParcel is not called.
        parcel.writeString(Gson().toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<Limousine> {
        override fun createFromParcel(parcel: Parcel): Limousine? {
            // A zero marker returns null without reading the JSON string.
            return if (parcel.readInt() != 0) Gson().fromJson(parcel.readString(), Limousine::class.java) else null
        }

        override fun newArray(size: Int): Array<Limousine?> {
            return arrayOfNulls(size)
        }
    }
}
