/*
 * Adapts a ResultSource into an RxJava Completable that completes when the source either succeeds
 * or completes, and passes errors through unchanged. Each subscription wraps the downstream
 * observer in a CompletionOnlyObserver and subscribes that wrapper to the source. The wrapper is
 * also the Disposable handed downstream, forwarding dispose to whatever upstream it holds.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Completes when the source terminates, dropping any success value.
 */
public final class IgnoreResultCompletion<T> extends Completable implements ResultSourceOperator<T> {
    public final ResultSource<T> source;

    public IgnoreResultCompletion(final ResultSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(final CompletableObserver completableObserver) {
        this.source.subscribe(new CompletionOnlyObserver<T>(completableObserver));
    }

    public static final class CompletionOnlyObserver<T> implements ResultObserver<T>, Disposable {
        public final CompletableObserver downstream;

        public Disposable upstream;

        public CompletionOnlyObserver(final CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            // Replacing upstream with DISPOSED after disposing it makes later isDisposed calls
            // report true.
            this.upstream.dispose();
            this.upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            // Each terminal signal swaps upstream for DISPOSED before notifying downstream, so
            // isDisposed reads true from then on.
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onComplete();
        }

        @Override
        public void onError(final Throwable t) {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onError(t);
        }

        @Override
        public void onSubscribe(final Disposable upstream) {
            // validate accepts only while no upstream is set. A repeated onSubscribe is rejected
            // and its new Disposable disposed, so downstream receives onSubscribe at most once.
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                this.downstream.onSubscribe((Disposable)this);
            }
        }

        @Override
        public void onSuccess(final T t) {
            // The success value is dropped; downstream only learns that the source finished.
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onComplete();
        }
    }
}
