/*
 * A singleton that forwards survey fetching and answer submission to a SurveyDataSource. The
 * source starts as a SurveyApiRepository and can be replaced, since provider is public and not
 * final.
 */
package unnamed;

import com.fenlarex.survey.entity.SurveyAnswer;
import io.reactivex.Observable;

/**
 * 问卷
 */
public class SurveyRepository {
  public SurveyDataSource provider = new SurveyApiRepository();

  private SurveyRepository() {
  }

  public static SurveyRepository getInstance() {
    return SurveyRepository.SingletonHolder.getInstance();

  }

  public static class SingletonHolder {
    /**
     * Created once, when SingletonHolder is first initialized, which happens on the first
     * getInstance call.
     */
    public static final SurveyRepository INSTANCE = new SurveyRepository();

    private SingletonHolder() {
    }

    public static SurveyRepository getInstance() {
      return INSTANCE;
    }

  }

  public Observable fetchSurvey(String surveyId) {
    return this.provider.fetchSurveyContent(surveyId);
  }

  public Observable submitAnswer(SurveyAnswer answer) {
    return this.provider.saveAnswer(answer);
  }
}
