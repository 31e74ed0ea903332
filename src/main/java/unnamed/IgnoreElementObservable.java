/*
 * Turns a single-result source into a signal that carries only completion or error. An
 * IgnoreElementObserver sits between source and observer. It drops a success value and reports
 * completion in its place, and it passes errors and completions through unchanged. Cancellation
 * from downstream goes to the upstream Disposable.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class IgnoreElementObservable<T> extends AbstractObservableOperator<T, T> {
    public IgnoreElementObservable(UpstreamSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        source.subscribe(new IgnoreElementObserver<T>(observer));
    }

    public static final class IgnoreElementObserver<T> implements Observer2<T>, Disposable {
        public final Observer2<? super T> downstream;

        public Disposable upstream;

        public IgnoreElementObserver(Observer2<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public void dispose() {
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate refuses a null or repeated Disposable, so downstream gets this wrapper
            // through onSubscribe at most once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        // The success value is dropped; only completion is passed on.
        @Override
        public void onSuccess(T value) {
            // Each terminal method marks upstream DISPOSED before forwarding, so isDisposed
            // reports true once a result has been delivered.
            upstream = DisposableHelper.DISPOSED;
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            downstream.onComplete();
        }
    }
}
