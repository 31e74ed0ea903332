/*
 * Operator that passes every signal from source to the downstream observer unchanged but gives
 * downstream itself as the Disposable. As a result, dispose and isDisposed act on the upstream
 * Disposable that onSubscribe recorded.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;

/**
 * Track the current Disposable for this/upstream/downstream.
 * <p>
 *  当前方法的Disposable
 */
public final class ObservableDisposeTracker<T> extends AbstractObservableOperator<T, T> {

    public ObservableDisposeTracker(ValueSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        source.subscribe(new TrackingObserver<T>(observer));
    }

    public static final class TrackingObserver<T> implements Observer2<T>, Disposable {

        public final Observer2<? super T> downstream;

        public Disposable upstream;

        public TrackingObserver(Observer2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts only the first Disposable; a second one is disposed and reported,
            // and downstream is not subscribed again.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this); // 上流的源 this Disposable
            }
        }

        @Override
        public void onSuccess(T t) {
            downstream.onSuccess(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose(); // 上流源的Disposable
            // After disposing, the field holds the DISPOSED marker, so isDisposed reports true
            // from then on.
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();// 上流源的Disposable
        }
    }
}
