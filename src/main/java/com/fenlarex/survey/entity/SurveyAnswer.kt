/*
 * Gson body that pairs a mobile number with its list of answers, sent under the key "content".
 */
package com.fenlarex.survey.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SurveyAnswer(
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("content")
    val answer: MutableList<SurveyAnswerItem>
)
