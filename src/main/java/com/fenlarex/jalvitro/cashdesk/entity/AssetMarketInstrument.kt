/*
 * Parcelable pairing an instrument number with an amount, plus a two-decimal text form of the
 * amount.
 */
package com.fenlarex.jalvitro.cashdesk.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AssetMarketInstrument(
		@SerializedName("instrument_no") var instrumentNo: String,
		var amount: Double

) : Parcelable {
    /**
     * Reads back in write order, string then double; a null string becomes "".
     */
    constructor(parcel: Parcel) : this(
			parcel.readString() ?: "",
			parcel.readDouble()) {
    }

    /**
     * Rounds to two places in the default locale, so 3.456 becomes "3.46", or "3,46" under a
     * decimal-comma locale.
     */
    fun getAmountStr(): String {
      return  "%.2f".format(amount)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(instrumentNo)
        parcel.writeDouble(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field Parcelable looks up.
     */
    companion object CREATOR : Parcelable.Creator<AssetMarketInstrument> {
        override fun createFromParcel(parcel: Parcel): AssetMarketInstrument {
            return AssetMarketInstrument(parcel)
        }

        override fun newArray(size: Int): Array<AssetMarketInstrument?> {
            return arrayOfNulls(size)
        }
    }
}
