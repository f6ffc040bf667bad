/*
 * Gives server models a shared Parcelable base whose parcel form is one marker int; Limousine and
 * the other subclasses override writeToParcel and have their own CREATOR.
 */
package com.calrerel.loansang.model.server

import android.os.Parcel
import android.os.Parcelable

open class BaseModel : Parcelable {
    // cơ bản, các Limousine, Packages, ... sẽ extends lớp model này

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<BaseModel> {
        override fun createFromParcel(parcel: Parcel): BaseModel? {
            // A nonzero marker gives a new, empty BaseModel; zero gives null.
            return if (parcel.readInt() != 0) BaseModel() else null
        }

        override fun newArray(size: Int): Array<BaseModel?> {
            return arrayOfNulls(size)
        }
    }
}
