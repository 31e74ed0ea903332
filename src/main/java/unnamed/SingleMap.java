/*
 * Transforms the success value of a single-value source with a mapper before passing it on. The
 * wrapper observer hands the upstream Disposable straight down and maps each success value. A
 * mapper exception or a null result becomes onError for the downstream observer.
 */
package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.functions.Function;

public final class SingleMap<T, R> extends AbstractSingle<R> {

    public final SingleSource<? extends T> source;

    public final Function<? super T, ? extends R> mapper;

    public SingleMap(SingleSource<? extends T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(SingleObserver<? super R> observer) {
        source.subscribe(new MapObserver<>(observer, mapper));
    }

    public static final class MapObserver<T, R> implements SingleObserver<T> {

        public final SingleObserver<? super R> downStream;

        public final Function<? super T, ? extends R> mapper;

        public MapObserver(SingleObserver<? super R> downStream, Function<? super T, ? extends R> mapper) {
            this.downStream = downStream;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Passes the upstream Disposable through unchanged, so disposing downstream disposes
            // the source directly.
            downStream.onSubscribe(disposable);
        }

        @Override
        public void onSuccess(T t) {
            R v;
            try {
                // requireNonNull throws NullPointerException with this message when the mapper
                // returns null. For example, a mapper that returns null for input 5 leads to
                // onError with that message, and nothing reaches downStream.onSuccess.
                v = (R) ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable e) {
                // Fatal errors are rethrown instead of being delivered downstream.
                Exceptions.throwIfFatal(e);
                onError(e);
                // Returning here means downstream receives onError alone, never onSuccess as well.
                return;
            }
            downStream.onSuccess(v);
        }


        @Override
        public void onError(Throwable e) {
            downStream.onError(e);
        }
    }
}
