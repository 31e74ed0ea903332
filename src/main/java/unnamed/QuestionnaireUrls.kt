/*
 * Gson model for two optional questionnaire URLs, mapped from link_url and question_url. toString
 * lists both fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class QuestionnaireUrls(
        @SerializedName("link_url")
        val linkUrl: String?,
        @SerializedName("question_url")
        val questionUrl: String?
){
    override fun toString(): String {
        return "QuestionnaireUrlWhite(linkUrl=$linkUrl, questionUrl=$questionUrl)"
    }

}
