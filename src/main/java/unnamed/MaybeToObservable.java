/*
 * Wraps a source so subscribers get at most one value. A success value is emitted and then
 * completion follows, completion alone just completes, and errors pass through.
 * ToObservableObserver relies on DeferredScalarDisposable for the emit-then-complete logic and
 * passes itself downstream as the disposable.
 */
package unnamed;

import io.reactivex.Observable;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.DeferredScalarDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class MaybeToObservable<T> extends Observable<T> implements HasSource<T> {

    public final Observable<T> source;

    public MaybeToObservable(Observable<T> source) {
        this.source = source;
    }


    public static Observer2 createObserver(Observer s) {
        return new ToObservableObserver<>(s);
    }

    @Override
    public void subscribeActual(Observer s) {
        source.subscribe(createObserver(s));
    }

    public static final class ToObservableObserver<T> extends DeferredScalarDisposable<T> implements Observer2<T> {

        private static final long serialVersionUID = 7603343402964826922L;
        public Disposable upstream;

        public ToObservableObserver(Observer<? super T> downstream) {
            super(downstream);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Only the first upstream is accepted; validate rejects a repeat subscription.
            if (DisposableHelper.validate(this.upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(Object value) {
            complete((T) value);
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }

        @Override
        public void onComplete() {
            complete();
        }

        @Override
        public void dispose() {
            // Both parts are disposed: the scalar state, so no later value or completion is
            // delivered, and the upstream subscription.
            super.dispose();
            upstream.dispose();
        }
    }
}
