package com.fenlarex.jalvitro.contacts.ui.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One extra entry of an employee card: its title (the "label" of the sample in EmployeeInfoEntity),
 * and the page a tap opens.
 */
@Keep
data class EmployeeExtraInfoEntity(
    @SerializedName(value = "title", alternate = ["label"])
    val title: String,
    @SerializedName("link_url")
    val linkUrl: String,
)
