/*
 * Gson response model for a survey link and a delay, with the delay defaulting to 50 when the
 * field is absent.
 */
package com.fenlarex.mine.entities.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SurveyDataEntity (
        @SerializedName("link_url")
        val linkUrl:String? = null,//url地址
        @SerializedName("delay")
        val delay:Long = 50 //延迟
)
