/*
 * Exposes three order endpoints of the shared ApiClient as RxJava Observables that emit the parsed
 * response type. The two order-list calls post an OrdListDetailsReq body to their path, and the
 * section call uses request with only the path and the response class.
 */
package unnamed;

import com.fenlarex.mine.entities.OrdListDetailsEntity;
import com.fenlarex.mine.entities.req.OrdListDetailsReq;
import com.fenlarex.mine.entities.resp.OrdListSectionNameEntity;
import io.reactivex.Observable;

public class OrderApi implements OrderApiContract {

    /**
     * 我的历史订单
     * api/v1/my/history_order/list
     * */
    public Observable<OrdListDetailsEntity> getHistoryOrders(OrdListDetailsReq entity) {
        return ApiClient.getInstance().post("api/v1/my/history_order/list", entity, OrdListDetailsEntity.class);
    }



    /**
     * 我的订单
     * api/v1/my/order/list
     * */
    public Observable<OrdListDetailsEntity> getOrders(OrdListDetailsReq entity) {
        // Same as getHistoryOrders except for the path.
        return ApiClient.getInstance().post("api/v1/my/order/list", entity, OrdListDetailsEntity.class);
    }

    /**
     * 我的订单情况
     * api/v1/my/order/all_order_section
     * */
    public Observable<OrdListSectionNameEntity> getOrderSections() {
        return  ApiClient.getInstance().request("api/v1/my/order/all_order_section" ,OrdListSectionNameEntity.class);
    }
}
