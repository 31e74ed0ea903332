/*
 * Sends a password change request as a JSON body holding the MD5Util.enc form of the password and
 * the session code, and reports success as a Boolean.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.fenlarex.jalvitro.utils.MD5Util;

import io.reactivex.Observable;

public class ModifyPasswordRepository implements ModifyPasswordModel {


    @Override
    public Observable<Boolean> changePassword(String password, String sessionId) {
        JsonObject body = new JsonObject();
        body.addProperty("password", MD5Util.enc(password));
        body.addProperty("session_code", sessionId);
        return ApiClient.getInstance()
                .postJson("api/v2/passport/modify_password", body, JsonObject.class)
                .map(new MapFunction<JsonObject, Boolean>() {
                    @Override
                    public Boolean apply(JsonObject jsonElements) {
                        // Only a result value of exactly 1 counts as success; any other number
                        // gives false.
                        return jsonElements.get("result").getAsInt() == 1;
                    }
                });
    }
}
