/*
 * Creates a new SingleSource for each subscriber by calling the supplier at subscription time and
 * subscribing the observer to it. If the supplier throws or returns null, the observer receives an
 * empty disposable and the error instead.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;
import io.reactivex.SingleObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * Defers the subscription to a Single instance created via a Callable.
 *
 * @param <T> the value type
 */
public final class SingleDefer<T> extends AbstractSingle<T> {

    public final Callable<? extends SingleSource<? extends T>> supplier;

    public SingleDefer(Callable<? extends SingleSource<? extends T>> supplier) {
        this.supplier = supplier;
    }

    @Override
    public void subscribeActual(SingleObserver observer) {
        SingleSource<? extends T> next;

        try {
            next = ObjectHelper.requireNonNull(supplier.call(), "The singleSupplier returned a null SingleSource");
        } catch (Throwable e) {
            // Fatal errors are rethrown; other errors reach the observer through
            // EmptyDisposable.error, which hands it a disposable before calling onError.
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, observer);
            return;
        }

        next.subscribe((SingleObserver) observer);
    }
}
