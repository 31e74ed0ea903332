package unnamed;

import com.fenlarex.mine.entities.resp.CustomerServiceRsp;

import io.reactivex.Observable;

/**
 * Customer-service centre page: the service entries, announcement and floors come in one response.
 */
public interface CustomerServiceContract {

    interface View extends BaseView {

        void setCustomerServiceRsp(CustomerServiceRsp customerServiceRsp);

        void requestError();
    }

    /** The page's view, as CustomerServiceActivity implements it. */
    interface CustomerServiceView extends View {
    }

    interface Presenter {

        void loadCustomerService();
    }

    interface Model {

        Observable<CustomerServiceRsp> getCustomerService();
    }
}
