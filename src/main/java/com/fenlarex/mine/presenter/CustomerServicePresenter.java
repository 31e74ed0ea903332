/*
 * Loads customer service data for a CustomerServiceContract view: loadCustomerService asks the
 * model for the response, then hands the result to the view's setCustomerServiceRsp or, on
 * failure, calls the view's requestError.
 */
package com.fenlarex.mine.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.mine.entities.resp.CustomerServiceRsp;

import unnamed.CustomerServiceContract;
import unnamed.CustomerServiceModel;

public class CustomerServicePresenter extends BasePresenter<CustomerServiceContract.View> implements CustomerServiceContract.Presenter {
    /**
     * Created in the constructor as a CustomerServiceModel, so the request goes through that
     * implementation.
     */
    public CustomerServiceContract.Model model;

    public CustomerServicePresenter(CustomerServiceContract.View view) {
        super(view);
        model = new CustomerServiceModel();
    }

    public final void onCustomerServiceSuccess(CustomerServiceRsp rsp) {
        getView().setCustomerServiceRsp(rsp);
    }

    public final void onCustomerServiceError(Throwable e) {
        getView().requestError();
    }

    @Override
    public void loadCustomerService() {
        subscribeWithObserver(model.getCustomerService()
                .doOnNext(this::onCustomerServiceSuccess)
                .doOnError(this::onCustomerServiceError));
    }
}
