package unnamed;

import com.fenlarex.mine.entities.resp.CustomerServiceRsp;

import io.reactivex.Observable;

/**
 * Loads the customer-service centre (/customer_center/index) in one request, answered on the main thread.
 */
public class CustomerServiceModel implements CustomerServiceContract.Model {

    @Override
    public Observable<CustomerServiceRsp> getCustomerService() {
        return ApiClient.getInstance().request("api/v1/customer_center/index", CustomerServiceRsp.class);
    }
}
