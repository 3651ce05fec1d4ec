package com.net.httpworker.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One way to pay (/v1/payment/product/ways): settle_style tells the channel (Google or a web
 * checkout), name and icon are shown in the list.
 */
class Payment() : Parcelable {
    var settle_style: Int = 0
    var name: String? = null
    var icon: String? = null
    var type: Int = 0
    var minimum_limit: String? = null

    constructor(parcel: Parcel) : this() {
        settle_style = parcel.readInt()
        name = parcel.readString()
        icon = parcel.readString()
        type = parcel.readInt()
        minimum_limit = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(settle_style)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeInt(type)
        parcel.writeString(minimum_limit)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment = Payment(parcel)
        override fun newArray(size: Int): Array<Payment?> = arrayOfNulls(size)
    }
}
