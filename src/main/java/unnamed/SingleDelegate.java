/*
 * Turns a CompletableSource into a source for Observer2. DelegateObserver relays the completable's
 * completion or error downstream and is the Disposable handed down, passing dispose and isDisposed
 * through to the completable's Disposable.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleOperator;
import io.reactivex.disposables.Disposable;

public final class SingleDelegate<T> extends Single<T> implements SingleOperator {
    public final CompletableSource source;

    public SingleDelegate(CompletableSource source) {
        this.source = source;
    }

    @Override
    public void d(Observer2<? super T> observer) {
        source.b(new DelegateObserver<T>(observer));
    }

    public static final class DelegateObserver<T> implements CompletableObserver, Disposable {

        public final Observer2 downstream;

        public Disposable upstream;

        public DelegateObserver(Observer2<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts only the first Disposable, so downstream.onSubscribe runs once.
            if (DisposableHelper.validate(upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Replacing upstream with DISPOSED before signalling makes isDisposed report true once
            // terminated.
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            // Disposes the completable first, then swaps in DISPOSED so later checks see the
            // disposed state.
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }

}
