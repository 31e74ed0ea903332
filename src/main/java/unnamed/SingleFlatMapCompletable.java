/*
 * Downstream receives the shared observer as its disposable before the source is subscribed. That
 * observer keeps the current upstream in its atomic reference, first the source's and then the
 * mapped one's, so a single dispose cancels whichever stage is running.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Maps the success value of the source SingleSource into a CompletableSource and
 * relays its signals to the observer.
 *
 * @param <T> the success value type of the source SingleSource
 */
public final class SingleFlatMapCompletable<T> extends gg0 {

    public final b24<T> source;

    public final qy1<? super T, ? extends di0> mapper;

    public SingleFlatMapCompletable(b24<T> source, qy1<? super T, ? extends di0> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void g(xh0 observer) {
        FlatMapCompletableObserver<T> parent = new FlatMapCompletableObserver<>(observer, mapper);
        // onSubscribe comes first so the downstream can dispose before any upstream work starts.
        observer.onSubscribe(parent);
        source.b(parent);
    }

    public static final class FlatMapCompletableObserver<T> extends AtomicReference<Disposable>
            implements u14<T>, xh0, Disposable {

        private static final long serialVersionUID = -2177128922851101253L;

        public final xh0 downstream;

        public final qy1<? super T, ? extends di0> mapper;

        public FlatMapCompletableObserver(xh0 downstream, qy1<? super T, ? extends di0> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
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
        public void onSuccess(T value) {
            di0 cs;

            try {
                // Throwables from the mapper or from the ik4.e check are delivered through onError
                // rather than thrown.
                cs = ik4.e(mapper.apply(value), "The mapper returned a null CompletableSource");
            } catch (Throwable ex) {
                rf1.b(ex);
                onError(ex);
                return;
            }

            // If disposed while mapping, the mapped source is never subscribed.
            if (!isDisposed()) {
                cs.b(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // replace swaps in the new upstream without disposing the old one, which has already
            // signalled success by the time the mapped source subscribes.
            DisposableHelper.replace(this, d);
        }
    }
}
