// Backend stand-in, privilege/workplace/survey part (privwork): the trial survey's answers; kept in
// memory by BackendStandIn, never a real backend.
package com.fenlarex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.fenlarex.server.BackendStandIn.str;

/**
 * State: the last answers saved for each mobile. survey/save keeps the answer list ("content": one
 * title_key/option_key/other_content entry per question) and answers result 1.
 */
final class PrivworkEndpoints {

    private final BackendStandIn standIn;
    private final Map<String, JsonArray> answersByMobile = new ConcurrentHashMap<>();

    PrivworkEndpoints(BackendStandIn standIn) {
        this.standIn = standIn;
    }

    /** The answers last saved for mobile, as JSON, or null. */
    String answers(String mobile) {
        JsonArray content = answersByMobile.get(mobile);
        return content == null ? null : content.toString();
    }

    void register() {
        standIn.authed.put("api/v1/try_out_user/survey/save", (account, body) -> {
            String mobile = str(body, "mobile", account != null ? account.phone : "");
            JsonArray content = body.has("content") && body.get("content").isJsonArray()
                    ? body.getAsJsonArray("content") : new JsonArray();
            JsonObject data = new JsonObject();
            answersByMobile.put(mobile, content.deepCopy());
            data.addProperty("result", 1);
            return data;
        });
    }
}
