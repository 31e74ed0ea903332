package unnamed

import com.fenlarex.survey.entity.SurveyAnswer
import com.fenlarex.survey.entity.SurveyEntity
import io.reactivex.Observable

/**
 * Where SurveyRepository gets a trial account's survey and sends its answers (the backend,
 * SurveyApiRepository).
 */
interface SurveyDataSource {
    fun fetchSurveyContent(mobile: String): Observable<SurveyEntity>

    fun saveAnswer(answer: SurveyAnswer): Observable<Boolean>
}
