/*
 * Completable that subscribes to source and, on its first error, asks errorMapper for a fallback
 * CompletableSource and continues with it. ResumeNextObserver is both the downstream's disposable
 * and the observer of source and of the fallback. It keeps the current upstream in its
 * AtomicReference, so dispose reaches whichever source is active. A second error, which comes from
 * the fallback, goes straight downstream, so the fallback is tried at most once.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.disposables.Disposable;

public final class CompletableResumeNext extends Completable {
    public final CompletableSource source;
    public final Function<? super Throwable, ? extends CompletableSource> errorMapper;

    public CompletableResumeNext(CompletableSource source,
            Function<? super Throwable, ? extends CompletableSource> errorMapper) {
        this.source = source;
        this.errorMapper = errorMapper;
    }

    @Override
    public void subscribeActual(CompletableObserver s) {
        ResumeNextObserver parent = new ResumeNextObserver(s, errorMapper);
        // Downstream gets the disposable before source is subscribed, so it can cancel during
        // subscription.
        s.onSubscribe(parent);
        source.subscribe(parent);
    }

    public static final class ResumeNextObserver extends AtomicReference<Disposable>
            implements CompletableObserver, Disposable {
        private static final long serialVersionUID = 5018523762564524046L;

        public final CompletableObserver downstream;
        public final Function errorMapper;
        public boolean done;

        public ResumeNextObserver(CompletableObserver downstream,
                Function<? super Throwable, ? extends CompletableSource> errorMapper) {
            this.downstream = downstream;
            this.errorMapper = errorMapper;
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
        public void onError(Throwable e) {
            // done is set on the first error, so any later error comes from the fallback and is
            // passed on without remapping.
            if (done) {
                downstream.onError(e);
                return;
            }
            done = true;

            CompletableSource cs;

            try {
                // If the mapper throws or returns null, the stream ends with a CompositeException
                // holding the original error and the mapper failure.
                cs = (CompletableSource) ObjectHelper.requireNonNull(errorMapper.apply(e),
                        "The errorMapper returned a null CompletableSource");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(new CompositeException(e, ex));
                return;
            }

            // Subscribing this same observer makes onSubscribe swap the fallback's disposable into
            // the reference.
            cs.subscribe(this);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.replace(this, d);
        }

    }
}
