/*
 * Holds one app entry's id, title, image, links, fee tag, action type and status, filled from JSON
 * and sent between Android components as a Parcelable.
 */
package com.fenlarex.home.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AppItemInfo(

    val id: Int = 0,

    val title: String,

    val image: String,

    @SerializedName("link_url")
    val linkUrl: String? = "",

    @SerializedName("app_url")
    val appUrl: String?,

    @SerializedName("svc_fee_tag")
    var svcFeeTag: Int = 0,

    @SerializedName("action_type")
    val actionType: Int,

    val status: Int = 0
) : Parcelable {
    /**
     * Reads fields in the same order that writeToParcel writes them. A null title or image becomes
     * an empty string, while both links stay nullable.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readInt()
    )

    override fun describeContents() = 0

    /**
     * Any field added here must be written at the same position that the Parcel constructor reads
     * it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(title)
        writeString(image)
        writeString(linkUrl)
        writeString(appUrl)
        writeInt(svcFeeTag)
        writeInt(actionType)
        writeInt(status)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up to rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AppItemInfo> = object : Parcelable.Creator<AppItemInfo> {
            override fun createFromParcel(source: Parcel): AppItemInfo = AppItemInfo(source)
            override fun newArray(size: Int): Array<AppItemInfo?> = arrayOfNulls(size)
        }
    }
}
