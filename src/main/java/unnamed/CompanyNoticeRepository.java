/*
 * Loads company notice messages and marks them read through the shared ApiClient instance; each
 * call returns an Observable whose response body is parsed into the requested class.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.fenlarex.message.entities.CompanyNoticeMsgEntity;
import com.fenlarex.message.entities.req.CompanyNoticeMsgReadReq;

import io.reactivex.Observable;

import java.util.Map;

public class CompanyNoticeRepository implements CompanyNoticeApi {


  public Observable<CompanyNoticeMsgEntity> loadMessages(Map<String, Object> params) {
    return ApiClient.getInstance().get("api/v2/message/list", params, CompanyNoticeMsgEntity.class);
  }

  /**
   * The request object is passed as the POST body, and the reply is kept as an untyped JsonObject.
   */
  public Observable<JsonObject> markRead(CompanyNoticeMsgReadReq msgReadReq) {
    return ApiClient.getInstance().post("api/v1/message/mark_read", msgReadReq, JsonObject.class);
  }
}
