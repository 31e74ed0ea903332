/*
 * Sends contact changes to the server. Each method puts one field into a single-entry map and
 * sends it through the shared ApiClient, returning its Observable of the common response.
 */
package unnamed;

import com.fenlarex.jalvitro.common.qrcode.dto.rsp.CommonRsp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ContactUpdater implements ProfileContract.ContactListener {

    @Override
    public Observable<CommonRsp> updateTelephone(String newTelePhone) {
        // Capacity 1 fits the single parameter.
        Map<String, String> mapParams = new HashMap<>(1);
        mapParams.put("telephone", newTelePhone);
        return ApiClient.getInstance().request("api/v1/my/telephone", mapParams, CommonRsp.class);
    }

    @Override
    public Observable<CommonRsp> updateEmail(String newEmail) {
        Map<String, String> mapParams = new HashMap<>(1);
        mapParams.put("email", newEmail);
        return ApiClient.getInstance().request("api/v1/my/email", mapParams, CommonRsp.class);
    }

}
