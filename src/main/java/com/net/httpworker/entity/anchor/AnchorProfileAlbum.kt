/*
 * Describes one anchor album item (an image URL, a photo flag, a creation time and a like count)
 * that can travel through an Android Parcel. The Parcel constructor must read fields in the same
 * order that writeToParcel writes them (string, byte, long, int), or later values are read from
 * the wrong bytes.
 */
package com.net.httpworker.entity.anchor

import android.os.Parcel
import android.os.Parcelable

/**
 * 主播相册
 */
class AnchorProfileAlbum : Parcelable {
    var url: String? = ""
    var is_photo: Boolean = true
    var created_time: Long = 0L
    var like_count: Int = 0

    constructor()

    constructor(parcel: Parcel) : this() {
        url = parcel.readString()
        // The boolean travels as one byte, so any nonzero byte reads back as true.
        is_photo = parcel.readByte() != 0.toByte()
        created_time = parcel.readLong()
        like_count = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeByte(if (is_photo) 1 else 0)
        parcel.writeLong(created_time)
        parcel.writeInt(like_count)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The platform finds this CREATOR by name to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<AnchorProfileAlbum> {
        override fun createFromParcel(parcel: Parcel): AnchorProfileAlbum {
            return AnchorProfileAlbum(parcel)
        }

        override fun newArray(size: Int): Array<AnchorProfileAlbum?> {
            return arrayOfNulls(size)
        }
    }
}
