/*
 * Applies a mapping function to each success value from an upstream source and passes the result
 * downstream. subscribeActual wraps the downstream observer in a MapSingleObserver, which keeps
 * the upstream Disposable from onSubscribe, hands itself downstream as the Disposable, maps values
 * in onSuccess, and forwards errors and completion unchanged.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * Maps the upstream success value into another value.
 *
 * @param <T> the input value type
 * @param <R> the output value type
 */
public final class MapSingle<T, R> extends AbstractObservableOperator<T, R> {

    public final Function<? super T, ? extends R> mapper;

    public MapSingle(UpstreamSource<T> source, Function<? super T, ? extends R> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Observer2<? super R> t) {
        this.source.subscribe(new MapSingleObserver<T, R>(t, mapper));
    }

    public static final class MapSingleObserver<T, R> implements Observer2<T>, Disposable {
        public final Observer2<? super R> downstream;

        public final Function<? super T, ? extends R> mapper;

        public Disposable upstream;

        public MapSingleObserver(Observer2<? super R> t, Function<? super T, ? extends R> mapper) {
            this.downstream = t;
            this.mapper = mapper;
        }

        @Override
        public void dispose() {
            Disposable d = upstream;
            // Setting DISPOSED before disposing the old reference makes isDisposed report true at
            // once; onSubscribe must have run first, since upstream starts out null.
            upstream = DisposableHelper.DISPOSED;
            d.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate refuses a second Disposable while upstream is already set, so
            // downstream.onSubscribe runs at most once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            R v;
            try {
                // A null result from the mapper becomes a NullPointerException and goes to onError
                // just like any exception the mapper throws.
                v = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null item");
            } catch (Throwable e) {
                // Fatal errors such as VirtualMachineError are rethrown instead of delivered;
                // after onError the return keeps onSuccess from also being called.
                Exceptions.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            downstream.onSuccess(v);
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
