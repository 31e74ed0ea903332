package unnamed;

import com.fenlarex.jalvitro.common.qrcode.dto.rsp.CommonRsp;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Saves the uploaded avatar URL to the profile, one field to its own endpoint as ContactUpdater does.
 */
public class MyInfoModel implements MyInfoContract.Model {

    @Override
    public Observable<Object> updateAvatar(String avatarUrl) {
        Map<String, String> mapParams = new HashMap<>(1);
        mapParams.put("avatar", avatarUrl);
        return ApiClient.getInstance().request("api/v1/my/avatar", mapParams, CommonRsp.class).map(rsp -> rsp);
    }
}
