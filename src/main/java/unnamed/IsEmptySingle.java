/*
 * Adapts a source into a single Boolean through IsEmptyObserver: completion yields true, a success
 * value yields false, and an error is passed on. The observer hands itself downstream as the
 * disposable, so disposing downstream disposes the upstream.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Signals true if the source Observable is empty.
 *
 * @param <T> the value type
 */
public final class IsEmptySingle<T> extends AbstractSingle<Boolean> implements HasSource<T>, FusionSource<Boolean> {

    public final Observable<T> source;

    public IsEmptySingle(Observable<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(SingleObserver observer) {
        source.subscribe(new IsEmptyObserver<T>(observer));
    }

    public static final class IsEmptyObserver<T> implements Observer2<T>, Disposable {

        public final SingleObserver<? super Boolean> downstream;

        public Disposable upstream;

        public IsEmptyObserver(SingleObserver<? super Boolean> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            upstream.dispose();
            // Replacing upstream with DISPOSED, here and on every terminal event, makes later
            // isDisposed calls report true.
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            downstream.onSuccess(true);
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts only the first subscription and rejects a repeat, so
            // downstream.onSubscribe runs once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(Object value) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onSuccess(false);
        }
    }
}
