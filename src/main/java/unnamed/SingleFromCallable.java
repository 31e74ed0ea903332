/*
 * Runs the callable synchronously inside subscribe and reports its result or error to the
 * subscribing observer. The disposable handed downstream is checked before the call and before
 * each signal, so a disposed subscriber receives nothing.
 */
package unnamed;

import java.util.concurrent.Callable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Calls a Callable and emits its returned value or signals its thrown exception.
 */
public final class SingleFromCallable<T> extends AbstractSingle<T> {

    public final Callable<? extends T> callable;

    public SingleFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribeActual(SingleObserver downstream) {
        Disposable d = Disposables.noOp();
        downstream.onSubscribe(d);

        if (d.isDisposed()) {
            return;
        }

        T value;

        try {
            // A null result throws NullPointerException with this message and is reported through
            // onError like any other failure.
            value = ObjectHelper.requireNonNull(callable.call(), "The callable returned a null value");
        } catch (Throwable e) {
            // Fatal errors are rethrown here. Other errors go downstream, or to the global RxJava
            // error handler once disposed.
            Exceptions.throwIfFatal(e);
            if (!d.isDisposed()) {
                downstream.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }
            return;
        }

        if (!d.isDisposed()) {
            downstream.onSuccess(value);
        }
    }

}
