/*
 * A survey option, parsed by Gson and passed in a `Parcel`. It holds the selection state and any
 * custom text entered for it.
 */
package com.fenlarex.survey.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SurveyOption(
    @SerializedName("option_key")
    val key: String = "",
    @SerializedName("option_value")
    val value: String = "",
    @SerializedName("has_other")
    val hasOther: Int = 0,//是否自定义选项
    var isSelect: Int = 2,
    var otherContent: String? = null,

    ) : Parcelable {
    /**
     * Reads fields in the exact order `writeToParcel` writes them. A null string comes back as "",
     * so a null `otherContent` arrives as "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
        parcel.writeInt(hasOther)
        parcel.writeInt(isSelect)
        parcel.writeString(otherContent)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveyOption> {
            override fun createFromParcel(parcel: Parcel): SurveyOption = SurveyOption(parcel)

            override fun newArray(size: Int): Array<SurveyOption?> = arrayOfNulls(size)
        }

    }
}
