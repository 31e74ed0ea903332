/*
 * Parcelable extra for the SMS verification step that carries a support-type code and a mobile
 * number. Gson fills the code from "sms_support_type".
 */
package com.fenlarex.jalvitro.authentication.entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SmsVerifyExtra(
    @field:SerializedName("sms_support_type") val support_voice: Int = 2,
    val mobile: String = "") : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, int before string; a null string
     * becomes "".
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString() ?: ""
    )

    /**
     * Code 2 means SMS only, 3 voice only and 1 both. The default 2 makes an instance built
     * without arguments SMS-only, and any other code satisfies none of the three checks.
     */
    fun onlySupportSms() = support_voice == 2

    fun onlySupportVoice() = support_voice == 3

    fun supportSmsAndVoice() = support_voice == 1

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(support_voice)
        writeString(mobile)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmsVerifyExtra> = object : Parcelable.Creator<SmsVerifyExtra> {
            override fun createFromParcel(source: Parcel): SmsVerifyExtra = SmsVerifyExtra(source)
            override fun newArray(size: Int): Array<SmsVerifyExtra?> = arrayOfNulls(size)
        }
    }
}
