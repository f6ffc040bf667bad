/*
 * Holds a limousine ticket record read from server JSON. Snake_case fields match JSON keys by
 * name, and camelCase fields are mapped with Gson SerializedName annotations. getTimeString and
 * getTitleCode turn the stored time, date and order code into display text. The Parcelable part
 * writes and reads only a marker int, so a ticket restored from a parcel is a fresh instance with
 * every field declared here null.
 */
package com.calrerel.loansang.model.server

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Date

class TicketLimousineModel(): BaseModel() {
    var id: Int? = null
    var customer_id: Int? = null
    var owner_id: Int? = null
    var limousine_id: Int? = null
    var status: Int? = null
    var time: String? = null
    var date: Date? = null

    var pick_up_transhipper_id: String? = null
    var drop_off_transhipper_id: String? = null
    var ticket_seller_id: String? = null

    var quantity: Int? = null

    var customer_phone: String? = null
    var customer_name: String? = null
    var first_address: String? = null
    var first_latitude: Float? = null
    var first_longitude: Float? = null
    var second_address: String? = null
    var second_latitude: Float? = null
    var second_longitude: Float? = null

    var note: String? = null
    var first_price: Int? = null
    var second_price: Int? = null
    var third_price: Int? = null
    var total: Int? = null
    var created_at: String? = null
    var updated_at: String? = null
    var deleted_at: String? = null
    var seats: List<String>? = null

    @SerializedName("order_code")
    var orderCode: String? = null

    @SerializedName("sub_total")
    var subTotal: Int? = null

    @SerializedName("qr_code_url")
    var qrCodeUrl: String? = null

    @SerializedName("owner")
    var owner: Owner? = null

    @SerializedName("first_province")
    var firstProvince: ProvinceModel? = null

    @SerializedName("second_province")
    var secondProvince: ProvinceModel? = null

    @SerializedName("first_district")
    var firstDistrict: DistrictModel? = null

    @SerializedName("second_district")
    var secondDistrict: DistrictModel? = null

    var customer : UserModel? = null



    var limousine: Limousine? = null


    /**
     * Builds the text from the time string, then the day, month and year of date. A null date
     * falls back to the current moment, and a null time leaves an empty prefix. Calendar.MONTH
     * counts from zero, so the third month reads as Tháng 3 only after the + 1.
     */
    fun getTimeString(): String {
        val c = Calendar.getInstance()
        c.timeInMillis = date?.time?: Date().time

        val day = c.get(Calendar.DAY_OF_MONTH)
        val month = c.get(Calendar.MONTH)
        val year = c.get(Calendar.YEAR)

        return "${time?: ""} Ngày $day Tháng ${month + 1} Năm $year"
    }

    /**
     * A null or empty order code gives "N/a", and any other code gets a "#" prefix, so "A12"
     * becomes "#A12".
     */
    fun getTitleCode(): String {
        return if (orderCode.isNullOrEmpty()) {
            "N/a"
        } else {
            "#$orderCode"
        }
    }

    /**
     * Only the constant 1 is written and no field values are stored, so the parcel carries just a
     * presence marker.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<TicketLimousineModel> {
        override fun createFromParcel(parcel: Parcel): TicketLimousineModel? {
            // A nonzero marker yields a new empty ticket and a zero yields null. Since
            // writeToParcel always writes 1, a ticket parcelled by it comes back non-null but
            // loses all its data.
            return if (parcel.readInt() != 0) TicketLimousineModel() else null
        }

        override fun newArray(size: Int): Array<TicketLimousineModel?> {
            return arrayOfNulls(size)
        }
    }
}
