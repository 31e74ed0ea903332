/*
 * Maps the value of a single source to an observable and relays that inner source's outcome
 * downstream. The outer observer keeps the live upstream disposable in its own atomic reference,
 * and when the inner source subscribes, its disposable takes that slot, so one dispose call
 * cancels whichever stage is running. Mapper failures and outer errors go straight to the
 * downstream onError.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.disposables.Disposable;

public final class FlatMapMaybeToSingle<T, R> extends Single<R> {
    public final Function mapper;
    public final SingleSource source;

    public FlatMapMaybeToSingle(SingleSource<? extends T> source, Function<? super T, ? extends Observable<? extends R>> mapper) {
        this.mapper = mapper;
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer2 observer) {
        this.source.subscribe(new FlatMapMaybeObserver(observer, this.mapper));
    }

    public static final class ReplaceSingleObserver<R> implements Observer2<R> {
        public final AtomicReference parent;
        public final Observer2 downstream;

        public ReplaceSingleObserver(AtomicReference<Disposable> parent, Observer2<? super R> downstream) {
            this.parent = parent;
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Puts the inner disposable into the shared reference without disposing the old value,
            // so disposing the outer observer now cancels the inner source.
            DisposableHelper.replace(this.parent, d);
        }

        @Override
        public void onSuccess(Object value) {
            this.downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            this.downstream.onError(e);
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }
    }

    public static final class FlatMapMaybeObserver<T, R> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable {
        private static final long serialVersionUID = -5843758257109742742L;
        public final Observer2 downstream;
        public final Function mapper;

        public FlatMapMaybeObserver(Observer2<? super R> downstream, Function<? super T, ? extends Observable<? extends R>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(this.get());
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce accepts only the first disposable; a later one is disposed and reported, so
            // downstream gets onSubscribe only once.
            if (DisposableHelper.setOnce(this, d)) {
                this.downstream.onSubscribe(this);
            }

        }

        @Override
        public void onSuccess(Object value) {
            Observable ms;
            try {
                // A null result from the mapper becomes a NullPointerException sent to onError.
                ms = (Observable) ObjectHelper.requireNonNull(this.mapper.apply(value), "The mapper returned a null MaybeSource");
            } catch (Throwable e) {
                // Fatal errors are rethrown, and all others go downstream.
                Exceptions.throwIfFatal(e);
                this.onError(e);
                return;
            }

            // If downstream disposed while the mapper ran, the inner source is never subscribed.
            if (!this.isDisposed()) {
                ms.subscribe(new FlatMapMaybeToSingle.ReplaceSingleObserver(this, this.downstream));
            }

        }

        @Override
        public void onError(Throwable e) {
            this.downstream.onError(e);
        }

    }
}
