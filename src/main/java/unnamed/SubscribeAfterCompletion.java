/*
 * Delays subscribing to source until fallback completes: d hands fallback a ResumeDisposable,
 * which passes fallback's subscription on to downstream and, on completion, subscribes a
 * ForwardingObserver to source. That observer puts source's disposable into the same reference
 * that held fallback's, so the one handle downstream received disposes whichever stage is active.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeAfterCompletion<T> extends rz3<T> {

    public final b24 source;

    public final di0 fallback;

    public SubscribeAfterCompletion(b24<T> source,
                            di0 fallback) {
        this.source = source;
        this.fallback = fallback;
    }

    @Override
    public void d(u14 downstream) {
        // source is not subscribed here; that happens only in onComplete below.
        fallback.b(new ResumeDisposable<T>(downstream, source));
    }

    public static final class ResumeDisposable<T> extends AtomicReference<Disposable>
            implements xh0, Disposable {

        private static final long serialVersionUID = 703409937383992161L;

        public final u14 downstream;

        public final b24 source;

        public ResumeDisposable(u14<? super T> downstream, b24<T> source) {
            this.downstream = downstream;
            this.source = source;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Only the first disposable is accepted, and downstream sees this wrapper, never the
            // inner disposables.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onComplete() {
            // Passing this as the shared reference lets ForwardingObserver swap source's
            // disposable in for fallback's.
            source.b(new ForwardingObserver<T>(this, downstream));
        }

        @Override
        public void onError(Throwable e) {
            // A fallback error ends the chain, so source is never subscribed.
            downstream.onError(e);
        }
    }

    public static final class ForwardingObserver<T> implements u14<T> {

        public final AtomicReference upstream;

        public final u14 downstream;

        public ForwardingObserver(AtomicReference<Disposable> upstream, u14<? super T> downstream) {
            this.upstream = upstream;
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // replace does not dispose the finished fallback disposable; if the reference was
            // already disposed, d is disposed at once.
            DisposableHelper.replace(upstream, d);
        }

        @Override
        public void onSuccess(Object value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
