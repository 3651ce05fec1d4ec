/*
 * Wraps a mutable diamond count as a Parcelable, sent through a Parcel as one int.
 */
package com.net.httpworker.entity

import android.os.Parcel
import android.os.Parcelable

data class StageDetail(
    var diamond: Int
) : Parcelable {
    /**
     * Reads in writeToParcel's order, so any new field needs matching read and write calls.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(diamond)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StageDetail> {
        override fun createFromParcel(parcel: Parcel): StageDetail {
            return StageDetail(parcel)
        }

        override fun newArray(size: Int): Array<StageDetail?> {
            return arrayOfNulls(size)
        }
    }
}
