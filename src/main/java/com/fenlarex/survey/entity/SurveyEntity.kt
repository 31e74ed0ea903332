/*
 * Gson model for a survey, holding its questions in `values` and its flag and link.
 */
package com.fenlarex.survey.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SurveyEntity(
    val title: String = "",
    val label: String = "",
    @SerializedName("is_need_survey")
    private val isSurvey: Int = 1,
    @SerializedName("result")
    val values: ArrayList<SurveyQuestion> = ArrayList(),
    @SerializedName("survey_url")
    val surveyUrl: String? = null

) {
    /**
     * True only when the flag equals 1 and a non-empty `surveyUrl` is present.
     */
    fun isSurveyRequired() = isSurvey == 1 && !surveyUrl.isNullOrEmpty()
}
