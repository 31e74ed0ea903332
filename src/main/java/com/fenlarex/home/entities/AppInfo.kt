/*
 * Holds a floor of app entries with a latest timestamp and a notify flag, and passes it between
 * Android components as a Parcelable.
 */
package com.fenlarex.home.entities

import android.os.Parcel
import android.os.Parcelable

class AppInfo(val latest_ts: Long = 0, val is_need_notify: Int = 0, index: Int? = RESIGNATION_FLAG,
              values: MutableList<AppItemInfo>? = null) : FloorInfo<AppItemInfo>(null, index, values), Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them, so changing one side alone breaks
     * decoding.
     */
    constructor(source: Parcel) : this(
            source.readLong(),
            source.readInt(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.createTypedArrayList(AppItemInfo.CREATOR)
    )

    // At most 9 entries are exposed
    override val values: List<AppItemInfo>?
        get() = if (super.values?.size ?: 0 > 9) super.values?.take(9) else super.values

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(latest_ts)
        writeInt(is_need_notify)
        writeValue(index)
        // Writes the capped list, so an instance holding 12 entries comes back from a parcel with
        // 9.
        writeTypedList(values)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppInfo> = object : Parcelable.Creator<AppInfo> {
            override fun createFromParcel(source: Parcel): AppInfo = AppInfo(source)
            override fun newArray(size: Int): Array<AppInfo?> = arrayOfNulls(size)
        }
    }
}
