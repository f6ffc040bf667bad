/*
 * Maps one schedule entry for a limousine from server JSON, with the driver fields renamed through
 * @SerializedName. Its parcel form is only the marker int, so none of these fields go into the
 * parcel.
 */
package com.calrerel.loansang.model.server

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// model lịch trình đi của 1 xe trong 1 nhà xe
class LimousineSchedule : BaseModel() {

    var id: Int? = null
    var schedule_id: Int? = null
    /**
     * date, departure_time, created_at and updated_at stay as the raw JSON strings and are not
     * parsed here.
     */
    var date: String? = null
    var departure_time: String? = null
    var limousine_id: Int? = null

    // tên lái xe
    @SerializedName("driver_name")
    var driverName: String? = null

    // sđt lái xe
    @SerializedName("driver_phone")
    var driverPhone: String? = null
    var status: Int? = null
    var sub_driver_id: Int? = null
    var assistant_driver_name: String? = null
    var created_at: String? = null
    var updated_at: String? = null
    var is_get_on: Boolean? = null
    var is_get_out: Boolean? = null
    var is_transferred: Boolean? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<LimousineSchedule> {
        override fun createFromParcel(parcel: Parcel): LimousineSchedule? {
            // The marker 1 from writeToParcel gives a new instance with every field null, and
            // marker 0 gives null.
            return if (parcel.readInt() != 0) LimousineSchedule() else null
        }

        override fun newArray(size: Int): Array<LimousineSchedule?> {
            return arrayOfNulls(size)
        }
    }
}
