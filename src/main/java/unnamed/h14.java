/*
 * Feeds a source that reports to a SingleObserver into a MaybeObserver. The adapter a wraps the
 * downstream, forwards onSubscribe once, and passes success and error through, so the result never
 * completes empty.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class h14<T> extends rz3<T> implements hc2<T> {

    public final h86<T> source;

    public h14(h86<T> source) {
        this.source = source;
    }

    @Override
    public void d(MaybeObserver<? super T> downstream) {
        source.b(new a<T>(downstream));
    }

    public static final class a<T> implements SingleObserver<T>, Disposable {
        public final MaybeObserver downstream;

        public Disposable upstream;

        public a(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // A second onSubscribe is rejected by DisposableHelper.validate.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            // Storing DISPOSED before forwarding makes isDisposed report true once the source has
            // terminated; a later dispose then acts only on the marker.
            upstream = DisposableHelper.DISPOSED;
            downstream.onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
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
    }
}
