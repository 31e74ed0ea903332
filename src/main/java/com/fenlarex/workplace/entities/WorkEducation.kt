/*
 * Holds the education section of the workplace payload. Gson reads it from snake_case keys, and
 * every field is nullable.
 */
package com.fenlarex.workplace.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class WorkEducation(
    @SerializedName("section_title")
    val sectionTitle: String? = null,
    @SerializedName("education_zone")
    val educationZone: EducationZone? = null,
    val books: Books? = null,
) : Serializable
