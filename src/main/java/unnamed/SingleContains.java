/*
 * Emits a single Boolean that tells whether a Maybe's value equals a given object. A success
 * compares the value, an empty Maybe yields false, and an error is passed on unchanged.
 * ContainsObserver sits between the Maybe and the downstream observer, and it is the Disposable
 * given downstream.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;

public final class SingleContains<T> extends SingleBase<Boolean> implements HasSource<T> {

    public final MaybeSource<T> source;

    public final Object value;

    public SingleContains(MaybeSource<T> source, Object value) {
        this.source = source;
        this.value = value;
    }

    @Override
    public void subscribeActual(Observer2<? super Boolean> downstream) {
        source.subscribe(new ContainsObserver(downstream, value));
    }

    public static final class ContainsObserver implements MaybeObserver<Object>, Disposable {

        public final Observer2<? super Boolean> downstream;

        public final Object value;

        /**
         * Replaced by the DISPOSED marker on disposal and on any terminal event, so isDisposed
         * reports true from then on.
         */
        public Disposable upstream;

        public ContainsObserver(Observer2<? super Boolean> downstream, Object value) {
            this.downstream = downstream;
            this.value = value;
        }

        @Override
        public void dispose() {
            upstream.dispose();
            // The marker also drops the reference to the upstream Disposable.
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }


        @Override
        public void onSubscribe(Disposable d) {
            // Only the first Disposable is accepted; a repeated onSubscribe is rejected by
            // validate and not passed downstream.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(Object t) {
            upstream = DisposableHelper.DISPOSED;

            // ObjectHelper.equals is true when both refer to the same object, including both null,
            // or when t is non-null and t.equals(value) holds.
            downstream.onSuccess(ObjectHelper.equals(t, value));
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;

            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;

            // An empty Maybe cannot contain the value, so it answers false rather than completing
            // without a result.
            downstream.onSuccess(false);
        }
    }
}
