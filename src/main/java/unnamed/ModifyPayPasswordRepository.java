package unnamed;

import com.google.gson.JsonObject;
import com.fenlarex.jalvitro.utils.MD5Util;

import io.reactivex.Observable;

/**
 * Sets the pay password after the identity verify session passed; sent as MD5, as the pay
 * verification pages send it.
 */
public class ModifyPayPasswordRepository implements ModifyPasswordModel {
    @Override
    public Observable<Boolean> changePassword(String password, String sessionCode) {
        JsonObject body = new JsonObject();
        body.addProperty("pay_password", MD5Util.enc(password));
        body.addProperty("session_code", sessionCode);
        return ApiClient.getInstance()
                .postJson("api/v2/passport/modify_pay_password", body, JsonObject.class)
                .map(new MapFunction<JsonObject, Boolean>() {
                    @Override
                    public Boolean apply(JsonObject jsonElements) {
                        return jsonElements.get("result").getAsInt() == 1;
                    }
                });
    }
}
