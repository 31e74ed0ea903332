package unnamed

import com.fenlarex.survey.entity.SurveyAnswer
import com.fenlarex.survey.entity.SurveyEntity

/**
 * Where SurveyRepository gets a trial account's survey and sends its answers (the backend,
 * SurveyApiRepository).
 */
interface SurveyDataSource {
    fun fetchSurveyContent(mobile: String): Observable2<SurveyEntity>

    fun saveAnswer(answer: SurveyAnswer): Observable2<Boolean>
}
