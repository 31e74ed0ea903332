/*
 * One answer: the question key, the chosen option key, and the optional free text typed for an
 * "other" option.
 */
package com.fenlarex.survey.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SurveyAnswerItem(
    @SerializedName("title_key")
    val questionId: String,
    @SerializedName("option_key")
    val questionAnswer: String,
    @SerializedName("other_content")
    val otherContent: String?
)
