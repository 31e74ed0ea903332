package unnamed;

import com.fenlarex.jalvitro.network.exceptions.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer tied to a page: items are left to the stream's own doOnNext, and an error goes to the
 * page's error handler (its customized one when it has one), as an ApiException with the
 * server's code and message.
 */
public class BaseObserver<T> implements Observer<T> {

    protected final BaseView baseView;

    public BaseObserver(BaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable error) {
        if (baseView == null || !baseView.isActive()) {
            return;
        }
        ErrorCallback handler = baseView.getCustomizeErrorHandler();
        if (handler == null) {
            handler = baseView.getErrorHandler();
        }
        if (handler != null) {
            handler.showError(error instanceof ApiException ? error
                    : NetErrorMapper.INSTANCE.toApiException(baseView.getContext(), error));
        }
    }

    @Override
    public void onComplete() {
    }
}
