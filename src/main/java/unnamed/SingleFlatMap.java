/*
 * Builds a Single from a Maybe: the Maybe's value is mapped to a SingleSource, and that source's
 * success or error becomes the result. An empty Maybe ends in NoSuchElementException.
 * FlatMapObserver is itself the AtomicReference holding the active Disposable. It holds the
 * Maybe's first and then the inner source's, so disposing the downstream cancels whichever stage
 * is running.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.disposables.Disposable;

public final class SingleFlatMap<T, R> extends Single<R> {

    public final MaybeSource source;
    public final Function mapper;

    public SingleFlatMap(MaybeSource<T> source, Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(SingleObserver downstream) {
        source.subscribe(new FlatMapObserver<T, R>(downstream, mapper));
    }

    public static final class FlatMapObserver<T, R> extends AtomicReference<Disposable> implements MaybeObserver<T>, Disposable {

        private static final long serialVersionUID = 4827726964688405508L;

        public final SingleObserver downstream;

        public final Function mapper;

        public FlatMapObserver(SingleObserver<? super R> actual, Function<? super T, ? extends SingleSource<? extends R>> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce rejects a second subscription. Downstream gets this observer as its
            // Disposable, so it can cancel either stage.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(Object value) {
            SingleSource o;

            try {
                o = (SingleSource) ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null SingleSource");
            } catch (Throwable e) {
                // Fatal errors are rethrown. Any other mapper failure, including a null result,
                // goes downstream as an error.
                Exceptions.throwIfFatal(e);
                onError(e);
                return;
            }

            // A disposal during mapping leaves the inner source unsubscribed.
            if (!isDisposed()) {
                o.subscribe(new ResultObserver<Object>(this, downstream));
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // Completing without a value cannot satisfy a Single, so it is signalled as
            // NoSuchElementException.
            downstream.onError(new NoSuchElementException());
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }
    }

    public static final class ResultObserver<R> implements SingleObserver<R> {

        /**
         * The parent FlatMapObserver, whose reference is updated here.
         */
        public final AtomicReference upstream;

        public final SingleObserver downstream;

        public ResultObserver(AtomicReference<Disposable> upstream, SingleObserver<? super R> downstream) {
            this.upstream = upstream;
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // replace swaps in the inner Disposable without disposing the finished Maybe's, so the
            // shared reference now points at the inner source.
            DisposableHelper.replace(upstream, d);
        }

        @Override
        public void onSuccess(R value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
