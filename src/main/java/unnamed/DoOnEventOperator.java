/*
 * Wraps an upstream single-result source so that a callback sees each terminal event before the
 * downstream observer does. Subscribing places a DoOnEventObserver between source and observer,
 * and it reports success as (value, null), error as (null, error) and completion as (null, null).
 * If the callback throws on success or completion, downstream gets that throwable as an error
 * instead. If it throws on error, the two throwables are merged.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;

public final class DoOnEventOperator<T> extends AbstractObservableOperator<T, T> {

    public final EventConsumer<? super T, ? super Throwable> onEvent;

    public DoOnEventOperator(UpstreamSource<T> source, EventConsumer<? super T, ? super Throwable> onEvent) {
        super(source);
        this.onEvent = onEvent;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        source.subscribe(new DoOnEventObserver<T>(observer, onEvent));
    }

    public static final class DoOnEventObserver<T> implements Observer2<T>, Disposable {

        public final Observer2<? super T> downstream;

        public final EventConsumer<? super T, ? super Throwable> onEvent;

        public Disposable upstream;

        public DoOnEventObserver(Observer2<? super T> actual, EventConsumer<? super T, ? super Throwable> onEvent) {
            this.downstream = actual;
            this.onEvent = onEvent;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate refuses a null or second Disposable, so downstream receives this wrapper
            // through onSubscribe at most once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // Marks upstream as finished before the callback runs, so isDisposed already reports
            // true while the event is being handled.
            upstream = DisposableHelper.DISPOSED;
            try {
                onEvent.accept(value, null);
            } catch (Throwable e) {
                // Fatal errors are rethrown. Any other failure replaces the success, so downstream
                // gets onError and never onSuccess.
                ErrorUtils.throwIfFatal(e);
                downstream.onError(e);
                return;
            }
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            try {
                onEvent.accept(null, e);
            } catch (Throwable ex) {
                ErrorUtils.throwIfFatal(ex);
                // Both failures are kept: downstream receives a CompositeException holding the
                // original error first and the callback's failure second.
                e = new CompositeException(e, ex);
            }
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            try {
                onEvent.accept(null, null);
            } catch (Throwable e) {
                ErrorUtils.throwIfFatal(e);
                downstream.onError(e);
                return;
            }
            downstream.onComplete();
        }

        /**
         * Needs onSubscribe to have run first, because upstream starts null. After a terminal
         * event it calls dispose on DISPOSED.
         */
        @Override
        public void dispose() {
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
