/*
 * Declares no fields of its own. Its parcel form is the marker int alone, and the creator turns a
 * nonzero marker into a new instance and zero into null.
 */
package com.calrerel.loansang.model.server

import android.os.Parcel
import android.os.Parcelable

class PackageOrderImageModel : BaseModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<PackageOrderImageModel> {
        override fun createFromParcel(parcel: Parcel): PackageOrderImageModel? {
            return if (parcel.readInt() != 0) PackageOrderImageModel() else null
        }

        override fun newArray(size: Int): Array<PackageOrderImageModel?> {
            return arrayOfNulls(size)
        }
    }
}
