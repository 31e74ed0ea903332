/*
 * Submits a pay verification setting together with a session code as a JSON request, and reduces
 * the JSON reply to a Boolean through parseResult.
 */
package unnamed;

import io.reactivex.Observable;

import com.google.gson.JsonObject;

/**
 * desc   : 支付验证相关接口
 */
public class PayVerificationSource implements PayVerificationApi {

    /**
     * True only when result equals 1, so 0 or 2 give false; a reply without result throws
     * NullPointerException because get returns null.
     */
    public static Boolean parseResult(JsonObject jsonObject) {
        return jsonObject.get("result").getAsInt() == 1;
    }

    @Override
    public Observable<Boolean> submitPayVerification(int payVerification, String sessionCode) {
        JsonObject body = new JsonObject();
        body.addProperty("pay_verification", payVerification);
        body.addProperty("session_code", sessionCode);
        // A refusal comes as ApiException, whose message the settings page shows.
        return ApiClient.getInstance().request("api/v3/my/setting/pay_verification", body, JsonObject.class)
                .compose(NetErrorMapper::withApiErrors)
                .map(PayVerificationSource::parseResult);
    }
}
