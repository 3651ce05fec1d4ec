package com.net.httpworker.entity.anchor

import android.os.Parcel
import android.os.Parcelable

/**
 * One photo of an album (resource = image URL), passed to the photo preview in an intent.
 */
class AlbumBean() : Parcelable {
    var resource: String? = null

    constructor(parcel: Parcel) : this() {
        resource = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resource)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AlbumBean> {
        override fun createFromParcel(parcel: Parcel): AlbumBean = AlbumBean(parcel)
        override fun newArray(size: Int): Array<AlbumBean?> = arrayOfNulls(size)
    }
}
