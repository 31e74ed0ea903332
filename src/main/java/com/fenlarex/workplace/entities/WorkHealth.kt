/*
 * Carries the health section of the workplace payload: a title, a link, and optional module
 * blocks. Each block is nullable, so a JSON key that is absent leaves it null. WorkPlaceEntity
 * inspects these blocks to decide which health modules and which title to show.
 */
package com.fenlarex.workplace.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class WorkHealth(
    @SerializedName("section_title")
    val sectionTitle: String? = null,
    @SerializedName("section_link_url")
    val sectionLinkUrl: String? = null,
    @SerializedName("section_link_title")
    val sectionLinkTitle: String? = null,
    @SerializedName("psy_ai")
    val psyAi: PsyAi? = null,
    @SerializedName("psy_protect")
    val psyProtect: PsyProtectInfo? = null,
    @SerializedName("psy_assessments")
    val psyAssessments: PsyAssessments? = null,
    @SerializedName("psy_meditation")
    val psyMeditation: PsyMeditation? = null,
    val reading: Reading? = null,
) : Serializable
