package unnamed;

import io.reactivex.Observable;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.DeferredScalarDisposable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Emits the success value or the error of a SingleSource to an observer.
 *
 * @param <T> the value type
 */
public final class SingleToObservable3<T> extends Observable<T> {

    public final SingleSource<? extends T> source;

    public SingleToObservable3(SingleSource<? extends T> source) {
        this.source = source;
    }

    /**
     * Wraps an observer so that a SingleSource can report into it.
     */
    public static <T> SingleObserver createObserver(Observer<? super T> s) {
        return new ScalarObserver<T>(s);
    }

    @Override
    public void subscribeActual(Observer<? super T> s) {
        source.subscribe(createObserver(s));
    }

    /**
     * complete emits the success value and then completes. error forwards the failure. Both go
     * through DeferredScalarDisposable.
     */
    public static final class ScalarObserver<T>
            extends DeferredScalarDisposable<T>
            implements SingleObserver<T> {

        private static final long serialVersionUID = 3786543492451018833L;

        public Disposable upstream;

        public ScalarObserver(Observer<? super T> downstream) {
            super(downstream);
        }

        @Override
        public void dispose() {
            // Marks this as disposed first, so a late complete or error is dropped. Then it
            // disposes upstream.
            super.dispose();
            upstream.dispose();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Only the first upstream is kept, and only then is downstream subscribed.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            complete(value);
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }
    }
}
