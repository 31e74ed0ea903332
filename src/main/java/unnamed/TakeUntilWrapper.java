/*
 * One main observer is created and given downstream as the Disposable. Its OtherObserver is
 * subscribed to the other source, and then parent is passed to a.b. Each observer keeps its
 * Disposable in an AtomicReference. Whichever path first swaps the main slot to DISPOSED is the
 * only one that signals downstream. Errors from a path that lost go to fo5.t.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Relays the main source's signal until the other source signals a value or terminates.
 *
 * @param <T> the main value type
 * @param <U> the other value type, irrelevant
 */
public final class TakeUntilWrapper<T, U> extends m1<T, T> {

    public final b24 other;

    public TakeUntilWrapper(b24<T> source, b24<U> other) {
        super(source);
        this.other = other;
    }

    @Override
    public void d(u14 observer) {
        TakeUntilMainObserver<T, U> parent = new TakeUntilMainObserver<T, U>(observer);
        observer.onSubscribe(parent);
        // The other source is subscribed first. If it signals at once, the main slot is already
        // DISPOSED, and setOnce disposes the main Disposable when it arrives.
        other.b(parent.otherObserver);

        a.b(parent);
    }

    @SuppressWarnings("serial")
    public static final class TakeUntilMainObserver<T, U>
            extends AtomicReference<Disposable>
            implements u14<T>, Disposable {



        private static final long serialVersionUID = -2187421758664251153L;
        public final u14 downstream;

        public final OtherObserver otherObserver;

        public TakeUntilMainObserver(u14<? super T> downstream) {
            this.downstream = downstream;
            this.otherObserver = new OtherObserver<U>(this);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // SetOnce stores only the first Disposable. If the slot is already filled, including
            // with DISPOSED, the new Disposable is disposed.
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onSuccess(T value) {
            // The other subscription is cancelled first. The getAndSet then lets only the first
            // terminal path through, since a later call sees DISPOSED already set.
            DisposableHelper.dispose(otherObserver);
            DisposableHelper d = DisposableHelper.DISPOSED;
            if (getAndSet(d) != d) {
                downstream.onSuccess(value);
            }
        }

        @Override
        public void onError(Throwable e) {
            DisposableHelper.dispose(otherObserver);

            DisposableHelper d = DisposableHelper.DISPOSED;
            if (getAndSet(d) != d) {
                downstream.onError(e);
            } else {
                // A main error after the other source has already ended the sequence goes to fo5.t
                // rather than downstream.
                fo5.t(e);
            }
        }

        @Override
        public void onComplete() {
            DisposableHelper.dispose(otherObserver);
            DisposableHelper d = DisposableHelper.DISPOSED;
            if (getAndSet(d) != d) {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            DisposableHelper.dispose(otherObserver);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        /**
         * Dispose returns true only for the call that changes the slot to DISPOSED. A completion
         * from the other source after the main source finished is therefore dropped.
         */
        public void complete() {
            if (DisposableHelper.dispose(this)) {
                downstream.onComplete();
            }
        }

        public void error(Throwable ex) {
            if (DisposableHelper.dispose(this)) {
                downstream.onError(ex);
            } else {
                fo5.t(ex);
            }
        }

        public static final class OtherObserver<U>
                extends AtomicReference<Disposable> implements u14<U> {



            private static final long serialVersionUID = -1266041316834525931L;

            public final TakeUntilMainObserver<?, U> parent;

            public OtherObserver(TakeUntilMainObserver<?, U> parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Disposable d) {
                DisposableHelper.setOnce(this, d);
            }

            /**
             * Any value or completion from the other source ends the sequence with onComplete
             * downstream, and the value itself is discarded.
             */
            @Override
            public void onSuccess(U t) {
                parent.complete();
            }

            @Override
            public void onError(Throwable e) {
                parent.error(e);
            }

            @Override
            public void onComplete() {
                parent.complete();
            }
        }
    }
}
