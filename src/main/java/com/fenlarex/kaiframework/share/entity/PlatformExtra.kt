/*
 * Parcelable holder for one int, gatAddressMode, carried as a share channel extra. The parcel
 * constructor must read fields in the order writeToParcel writes them, here a single int.
 */
package com.fenlarex.kaiframework.share.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PlatformExtra(val gatAddressMode: Int) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(gatAddressMode)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags.
        return 0
    }

    /**
     * Named CREATOR so the outer class exposes the static CREATOR field that Android's Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<PlatformExtra> {
        override fun createFromParcel(parcel: Parcel): PlatformExtra {
            return PlatformExtra(parcel)
        }

        override fun newArray(size: Int): Array<PlatformExtra?> {
            return arrayOfNulls(size)
        }
    }

}
