package unnamed;

import com.fenlarex.mine.entities.req.OrdListDetailsReq;

import io.reactivex.Observable;

/**
 * My orders: current and history order lists, and the order sections (categories).
 */
public interface OrderApiContract {

    Observable getHistoryOrders(OrdListDetailsReq entity);

    Observable getOrders(OrdListDetailsReq entity);

    Observable getOrderSections();
}
