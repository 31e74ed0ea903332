/*
 * Gson-mapped verification option. Its extra stays an unparsed JsonElement and is null when the
 * key is missing.
 */
package com.fenlarex.jalvitro.authentication.entities

import androidx.annotation.Keep

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

@Keep
data class VerifyType(
    @field:SerializedName("verify_type") val type: Int,
    @field:SerializedName("verify_name") val name: String,
    @field:SerializedName("verify_extra") val extra: JsonElement? = null
)
