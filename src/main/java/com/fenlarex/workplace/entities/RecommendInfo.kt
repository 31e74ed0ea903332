/*
 * Holds two optional BarItem entries read from the JSON keys sign_in and address_book; either
 * stays null when absent.
 */
package com.fenlarex.workplace.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class RecommendInfo(
    @SerializedName("sign_in")
    val signIn: BarItem? = null,
    @SerializedName("address_book")
    val addressBook: BarItem? = null
) : Serializable
