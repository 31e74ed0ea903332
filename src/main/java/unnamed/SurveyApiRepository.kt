/*
 * Implements SurveyDataSource on top of ApiClient. saveAnswer posts the answer and maps the JSON
 * reply to a success flag, while fetchSurveyContent sends a GET with the mobile number in the
 * query string and emits the parsed SurveyEntity.
 */
package unnamed

import com.google.gson.JsonObject
import com.fenlarex.survey.entity.SurveyAnswer
import com.fenlarex.survey.entity.SurveyEntity
import io.reactivex.Observable

class SurveyApiRepository : SurveyDataSource {
    override fun saveAnswer(answer: SurveyAnswer): Observable<Boolean> {
        val url = "api/v1/try_out_user/survey/save"
        // the save succeeded when the response's "result" field equals 1
        val resultMapper: (JsonObject) -> Boolean = { json ->
            val status = json["result"]
            status?.asInt == 1
        }
        // A missing "result" field gives false, and any exception the mapper throws reaches
        // subscribers as an error.
        return ApiClient.getInstance().post(
            url,
            answer,
            JsonObject::class.java
        ).map(resultMapper)

    }

    override fun fetchSurveyContent(mobile: String): Observable<SurveyEntity> {
        val url = "api/v1/try_out_user/survey/survey_content?mobile=$mobile"
        return ApiClient.getInstance().get(
            url,
            SurveyEntity::class.java
        )
    }
}
