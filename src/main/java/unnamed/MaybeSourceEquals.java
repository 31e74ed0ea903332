/*
 * Subscribes to two sources that each emit at most one item and reports whether their results
 * match. A counter starts at 2, and whichever source finishes last runs the comparison. Two empty
 * sources count as equal and one empty as unequal, while two values go to the predicate. The first
 * error zeroes the counter, cancels the other source and fails downstream; later errors go to the
 * global RxJava handler.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.disposables.Disposable;

public final class MaybeSourceEquals<T> extends AbstractSingle<Boolean> {
    public final Observable firstSource;
    public final Observable secondSource;
    public final EqualityPredicate comparer;

    public MaybeSourceEquals(Observable<? extends T> firstSource, Observable<? extends T> secondSource, EqualityPredicate<? super T, ? super T> comparer) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.comparer = comparer;
    }

    @Override
    public void subscribeActual(SingleObserver observer) {
        EqualCoordinator coordinator = new EqualCoordinator<>(observer, comparer);
        // Downstream gets the coordinator before either source is subscribed, so it can dispose
        // even if a source signals synchronously.
        observer.onSubscribe(coordinator);
        coordinator.subscribe(firstSource, secondSource);
    }

    public static final class EqualCoordinator<T> extends AtomicInteger implements Disposable {
        public final SingleObserver downstream;
        public final EqualityPredicate comparer;
        public final EqualInnerObserver first;
        public final EqualInnerObserver second;

        public EqualCoordinator(SingleObserver<? super Boolean> downstream, EqualityPredicate<? super T, ? super T> comparer) {
            // Number of sources still outstanding.
            super(2);
            this.downstream = downstream;
            this.comparer = comparer;
            this.first = new EqualInnerObserver(this);
            this.second = new EqualInnerObserver(this);
        }

        public void drain() {
            // Only the step from 1 to 0 compares, so one result is emitted; after an error the
            // count is 0, and a late completion moves it to -1 and emits nothing.
            if (this.decrementAndGet() == 0) {
                Object o1 = this.first.value;
                Object o2 = this.second.value;
                if (o1 == null || o2 == null) {
                    // First empty and second 7 gives false, while both empty gives true.
                    this.downstream.onSuccess(o1 == null && o2 == null);
                    return;
                }
                boolean b;
                try {
                    b = this.comparer.test(o1, o2);
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    this.downstream.onError(e);
                    return;
                }
                this.downstream.onSuccess(b);
            }
        }

        public void innerError(EqualInnerObserver sender, Throwable e) {
            // getAndSet(0) lets only one terminal path win. A positive old value means no result
            // has gone downstream yet.
            if (this.getAndSet(0) > 0) {
                if (sender == this.first) {
                    this.second.dispose2();
                } else {
                    this.first.dispose2();
                }

                this.downstream.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }

        }

        public void subscribe(Observable source1, Observable source2) {
            source1.subscribe(this.first);
            source2.subscribe(this.second);
        }

        @Override
        public void dispose() {
            this.first.dispose2();
            this.second.dispose2();
        }

        @Override
        public boolean isDisposed() {
            // Reads only the first inner observer; because dispose clears both, this reports true
            // after dispose.
            return DisposableHelper.isDisposed((Disposable) this.first.get());
        }
    }

    public static final class EqualInnerObserver<T> extends AtomicReference<Disposable> implements Observer2<T> {
        private static final long serialVersionUID = -3031974433025990931L;
        public final EqualCoordinator parent;
        public Object value;

        public EqualInnerObserver(EqualCoordinator<T> parent) {
            this.parent = parent;
        }

        public void dispose2() {
            DisposableHelper.dispose(this);
        }

        @Override
        public void onComplete() {
            this.parent.drain();
        }

        @Override
        public void onError(Throwable e) {
            this.parent.innerError(this, e);
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onSuccess(Object value) {
            // The value stays null when a source completes without an item, and drain reads that
            // as empty.
            this.value = value;
            this.parent.drain();
        }
    }
}
