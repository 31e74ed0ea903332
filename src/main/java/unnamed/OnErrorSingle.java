/*
 * Wraps a single-value source so that each error is first passed to errorHandler and then
 * forwarded downstream. Subscription and success signals pass through unchanged. subscribeActual
 * builds a fresh OnErrorObserver for each downstream observer.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

public final class OnErrorSingle<T> extends AbstractSingle<T> {
    public final SingleSource<T> source;

    public final ValueConsumer<? super Throwable> errorHandler;

    public OnErrorSingle(SingleSource<T> source,
            ValueConsumer<? super Throwable> errorHandler) {
        this.source = source;
        this.errorHandler = errorHandler;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        // Each subscription gets its own wrapper bound to that observer, and upstream signals flow
        // through it.
        source.subscribe(new OnErrorObserver(observer));
    }

    public final class OnErrorObserver implements SingleObserver<T> {
        public final SingleObserver downstream;

        public OnErrorObserver(SingleObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable ex) {
            // The handler runs before the downstream onError, so the side effect happens first.
            try {
                errorHandler.accept(ex);
            } catch (Throwable ex2) {
                Exceptions.throwIfFatal(ex2);
                ex = new CompositeException(ex, ex2);
            }
            downstream.onError(ex);
        }
    }
}
