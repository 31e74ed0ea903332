package unnamed;

import com.google.gson.JsonObject;
import com.fenlarex.message.entities.CompanyNoticeMsgEntity;
import com.fenlarex.message.entities.req.CompanyNoticeMsgReadReq;

import io.reactivex.Observable;

import java.util.Map;

/**
 * The company notices on the server: a page of them, and marking one read.
 */
public interface CompanyNoticeApi {

    Observable<CompanyNoticeMsgEntity> loadMessages(Map<String, Object> params);

    Observable<JsonObject> markRead(CompanyNoticeMsgReadReq msgReadReq);
}
