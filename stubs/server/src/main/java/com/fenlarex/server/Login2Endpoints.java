// Backend stand-in, login part (login2): the survey a trial account may have to answer after its
// login; kept in memory by BackendStandIn, never a real backend.
package com.fenlarex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.fenlarex.server.BackendStandIn.str;

/**
 * State: the mobiles whose trial login must first answer a survey, each with the survey page's
 * url. survey_content answers is_need_survey 1 with that url for such a mobile, else 2 (no survey),
 * and the trial login goes on into the app.
 */
final class Login2Endpoints {

    private final BackendStandIn standIn;
    private final Map<String, String> surveyUrlByMobile = new ConcurrentHashMap<>();

    Login2Endpoints(BackendStandIn standIn) {
        this.standIn = standIn;
    }

    /** The trial login of mobile must answer the survey at surveyUrl first. */
    void requireSurvey(String mobile, String surveyUrl) {
        surveyUrlByMobile.put(mobile, surveyUrl);
    }

    void register() {
        standIn.authed.put("api/v1/try_out_user/survey/survey_content", (account, body) -> {
            String mobile = str(body, "mobile", account != null ? account.phone : "");
            String url = surveyUrlByMobile.get(mobile);
            JsonObject data = new JsonObject();
            data.addProperty("title", url == null ? "" : "试用调研");
            data.addProperty("label", "");
            data.addProperty("is_need_survey", url == null ? 2 : 1);
            data.addProperty("survey_url", url == null ? "" : url);
            data.add("result", new JsonArray());
            return data;
        });
    }
}
