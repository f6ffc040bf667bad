/*
 * Holds one delivery order parsed from server JSON, with nested province, district, user and image
 * models, and turns its coded fields into display values. returnAddress picks a labelled address
 * by return_at, and statusProduct and statusProductColor map the same status code to text and to a
 * color. Parceling writes no field data, so a parcel round trip yields an empty instance.
 */
package com.calrerel.loansang.model.server

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.calrerel.loansang.enum_.ReturnAtAddress
import com.calrerel.loansang.enum_.StatusProduct
import com.calrerel.loansang.enum_.StatusProductColor
import java.util.Date

class ProductModel() : BaseModel() {
    var id: Int? = null
    var order_code: String? = null
    var user_id: Int? = null
    var customer_id: Int? = null
    var first_province_id: Int? = null
    var second_province_id: Int? = null
    var district_id: Int? = null
    var first_name: String? = null
    var first_phone: String? = null
    var address: String? = null
    var latitude: Int? = null
    var longitude: Int? = null
    var deposit: Int? = null
    var collection_fee: Int? = null
    var return_date: Int? = null
    var total: Int? = null
    var fee: Int? = null
    var total_fee: Int? = null
    var status: Int? = null
    var is_paid: Boolean? = null
    var note: String? = null
    var date: Date? = null
    var deleted_at: String? = null
    var created_at: String? = null
    var package_image_link: String? = null
    var home_fee: Int? = null
    var home_paid: Int? = null
    var is_free: Boolean? = null
    var is_paid_collection: Int? = null
    var owner_id: Int? = null
    var received_address: String? = null
    var received_office: String? = null
    var received_office_phone: String? = null
    var station: Any? = null
    var return_at: Int? = null

    @SerializedName("package_name")
    var packageName: String? = null
    var quantity: Int? = null

    @SerializedName("first_province")
    var firstProvince: ProvinceModel? = null
    var district: DistrictModel? = null
    var home_address: String? = null

    @SerializedName("second_name")
    var secondName: String? = null
    @SerializedName("second_phone")
    var secondPhone: String? = null
    @SerializedName("second_province")
    var secondProvince: ProvinceModel? = null

    var user: UserModel? = null
    var qr_code_url: String? = null
    var sender: UserModel? = null
    var sender_image_link: String? = null
    var returner: UserModel? = null
    var return_user_id: Int? = null

    var package_order_images: List<PackageOrderImageModel>? = null

    /**
     * Compares return_at with each ReturnAtAddress status and joins that label with the matching
     * address source, and a missing part becomes empty; for example, a TRA_DD match with a null
     * address gives "Trả DĐ - ". Any other value, including null, gives "".
     */
    fun returnAddress(): String {
        return when (return_at){
            ReturnAtAddress.TRA_TB.status -> "Trả TB - ${district?.district?: ""}"
            ReturnAtAddress.TRA_DD.status -> "Trả DĐ - ${address ?: ""}"
            ReturnAtAddress.TRA_TN.status -> "Trả TN - ${home_address ?: ""}"
            else -> ""
        }
    }

    /**
     * A null status is read as 0 before StatusProduct.fromInt, and a code with no listed case
     * yields an empty string, so callers can get blank text.
     */
    fun statusProduct(): String{
        return when (StatusProduct.fromInt(status ?: 0)){
            StatusProduct.PENDING -> "Chờ duyệt đơn"
            StatusProduct.APPROVED -> "Chưa nhận hàng"
            StatusProduct.RECEIVED -> "Đã nhận hàng"
            StatusProduct.WAREHOUSED -> "Đã nhập kho"
            StatusProduct.RETURNED -> "Đã trả hàng"
            StatusProduct.CANCELLED -> "Khách hủy"
            StatusProduct.REJECTED -> "Nhà xe hủy"
            else -> ""
        }
    }

    /**
     * Uses the same lookup as statusProduct, but an unmatched code falls back to the PENDING color
     * rather than an empty value, so a blank status label can appear with the pending color.
     */
    fun statusProductColor(): StatusProductColor {
        return when (StatusProduct.fromInt(status ?: 0)){
            StatusProduct.PENDING -> StatusProductColor.PENDING
            StatusProduct.APPROVED -> StatusProductColor.APPROVED
            StatusProduct.RECEIVED -> StatusProductColor.RECEIVED
            StatusProduct.WAREHOUSED -> StatusProductColor.WAREHOUSED
            StatusProduct.RETURNED -> StatusProductColor.RETURNED
            StatusProduct.CANCELLED -> StatusProductColor.CANCELLED
            StatusProduct.REJECTED -> StatusProductColor.REJECTED
            else -> StatusProductColor.PENDING
        }
    }

    // Only a presence marker is parceled; the fields are not written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    /**
     * Reads the marker written by writeToParcel: 0 gives null, and any other int gives a new
     * ProductModel whose fields all keep their null defaults.
     */
    class Creator : Parcelable.Creator<ProductModel> {
        override fun createFromParcel(parcel: Parcel): ProductModel? {
            return when (parcel.readInt()){
                0 -> null
               else  -> ProductModel()
            }

        }

        /**
         * Allocates a null-filled array of the requested size, as Parcelable.Creator requires for
         * typed arrays.
         */
        override fun newArray(size: Int): Array<ProductModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductModel> = Creator()
    }
}
