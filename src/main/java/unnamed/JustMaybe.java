/*
 * Turns a source that emits at most one value into a single-value result. A success passes through
 * and so does an error. A completion without an item yields the default given at construction, or
 * a NoSuchElementException if that default is null. On each terminal signal the observer replaces
 * its upstream reference with DISPOSED.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;
import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class JustMaybe<T> extends AbstractSingle<T> implements HasSource<T> {
    public final Object value;
    public final Observable source;

    public JustMaybe(Observable<T> source, T value) {
        this.source = source;
        this.value = value;
    }

    @Override
    public void subscribeActual(SingleObserver observer) {
        this.source.subscribe(new JustMaybeObserver<>(observer, this.value));
    }

    public static final class JustMaybeObserver<T> implements Observer2<T>, Disposable {
        public Disposable upstream;
        public final SingleObserver downstream;
        public final Object value;

        public JustMaybeObserver(SingleObserver<? super T> downstream, T value) {
            this.downstream = downstream;
            this.value = value;
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
            // Setting DISPOSED makes later isDisposed calls report true through the marker.
            this.upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second subscription by disposing the new disposable and reporting
            // it, so downstream sees onSubscribe once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }

        }

        @Override
        public void onSuccess(Object value) {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onError(e);
        }

        @Override
        public void onComplete() {
            this.upstream = DisposableHelper.DISPOSED;
            Object v = this.value;
            // An empty source with default 5 succeeds with 5, while the same source with a null
            // default fails.
            if (v != null) {
                this.downstream.onSuccess(v);
            } else {
                this.downstream.onError(new NoSuchElementException("The MaybeSource is empty"));
            }

        }
    }
}
