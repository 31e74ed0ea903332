package unnamed;

import com.fenlarex.message.entities.AssetsChangeNoticeEntity;

import io.reactivex.Observable;

import java.util.Map;

public class AssetsChangeNoticeModel {

    /**
     * GET of the message list (since_id, count, type), with params passed to ApiClient as given.
     */
    public Observable<AssetsChangeNoticeEntity> fetchNotices(Map<String, Object> params) {
        return ApiClient.getInstance().get("api/v2/message/list", params, AssetsChangeNoticeEntity.class);
    }
}
