/*
 * Subscribes to both sources, with one ZipObserver for each, and the two observers share a count,
 * a two-slot value array and a CompositeDisposable. A count of 2 marks the end: the second success
 * emits the comparison, and an error forces the count to 2 so that later signals emit nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Emits whether the success values of two SingleSources are equal.
 *
 * @param <T> the common value type
 */
public final class ZipSingles<T> extends AbstractSingle<Boolean> {

    public final SingleSource sourceA;
    public final SingleSource sourceB;

    public ZipSingles(SingleSource<? extends T> sourceA, SingleSource<? extends T> sourceB) {
        this.sourceA = sourceA;
        this.sourceB = sourceB;
    }

    @Override
    public void subscribeObserver(SingleObserver s) {
        AtomicInteger count = new AtomicInteger();
        Object[] values = {null, null};
        CompositeDisposable disposables = new CompositeDisposable();
        // Downstream receives the composite before either source is subscribed, so disposing it
        // also disposes each upstream subscription as it is added.
        s.onSubscribe(disposables);
        sourceA.subscribe(new ZipObserver<>(0, disposables, values, s, count));
        sourceB.subscribe(new ZipObserver<>(1, disposables, values, s, count));
    }

    public static class ZipObserver<T> implements SingleObserver<T> {

        public final int index;

        public final CompositeDisposable disposables;

        public final Object[] values;

        public final SingleObserver downstream;
        public final AtomicInteger count;

        public ZipObserver(int index, CompositeDisposable disposables, Object[] values, SingleObserver<? super Boolean> downstream, AtomicInteger atomicInteger) {
            this.index = index;
            this.disposables = disposables;
            this.values = values;
            this.downstream = downstream;
            this.count = atomicInteger;
        }

        @Override
        public void onError(Throwable e) {
            int get;
            do {
                get = count.get();
                // A count of 2 or more means a result or an earlier error was already delivered,
                // so this error goes to the global handler instead.
                if (get >= 2) {
                    RxJavaPlugins.onError(e);
                    return;
                }
            } while (!count.compareAndSet(get, 2));

            // Only the observer whose compareAndSet succeeds gets here; it cancels the other
            // source before signalling the error.
            disposables.dispose();

            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onSuccess(Object value) {
            // The slot is written before the increment, so the observer that moves the count to 2
            // sees both slots. If an error already set the count to 2, this increment gives 3 and
            // nothing is emitted.
            values[index] = value;

            if (count.incrementAndGet() == 2) {
                SingleObserver downstream = this.downstream;
                Object[] values = this.values;
                // ObjectHelper.equals treats two nulls as equal.
                downstream.onSuccess(ObjectHelper.equals(values[0], values[1]));
            }
        }
    }

}
