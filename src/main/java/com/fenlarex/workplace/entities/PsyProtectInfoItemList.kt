/*
 * Gson-mapped, serializable wrapper pairing the items read from the protect_pics key with a type
 * value.
 */
package com.fenlarex.workplace.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PsyProtectInfoItemList(
        @SerializedName("protect_pics") val protects: List<PsyProtectInfoItem>? = null,
        val type: Int = 0) : Serializable
