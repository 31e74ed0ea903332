/*
 * Each subscription wraps the downstream observer in a ResultObserver and subscribes that wrapper
 * to the source. The wrapper passes itself downstream as the Disposable and forwards the first
 * terminal signal. It nulls its downstream field before that call, so any later signal finds null
 * and is dropped.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Relays the upstream signal and drops the reference to the downstream observer
 * once it terminates or is disposed.
 *
 * @param <T> the value type received
 */
public final class ObservableWrapper<T> extends Maybe<T> {
    public final MaybeSource<T> source;

    public ObservableWrapper(MaybeSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(new ResultObserver<T>(observer));
    }

    public static final class ResultObserver<T> implements MaybeObserver<T>, Disposable {

        /**
         * Null once a terminal signal or dispose has happened, which stops any further forwarding.
         */
        public MaybeObserver downstream;

        public Disposable upstream;

        public ResultObserver(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Validate accepts d only while upstream is unset. A second Disposable is rejected,
            // and downstream's onSubscribe is not called again.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            // Upstream is marked DISPOSED first, so isDisposed reports true once a terminal signal
            // has arrived.
            upstream = DisposableHelper.DISPOSED;
            MaybeObserver a = downstream;
            if (a != null) {
                downstream = null;
                a.onSuccess(t);
            }
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            MaybeObserver a = downstream;
            if (a != null) {
                downstream = null;
                a.onError(e);
            }
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            MaybeObserver a = downstream;
            if (a != null) {
                downstream = null;
                a.onComplete();
            }
        }

        @Override
        public void dispose() {
            // Requires onSubscribe to have set upstream. The downstream reference is dropped first
            // so later signals are not forwarded.
            downstream = null;
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
