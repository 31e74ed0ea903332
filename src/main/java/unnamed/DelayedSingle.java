/*
 * Re-emits a Single's success after a fixed delay on a scheduler. Its error is delayed by the same
 * amount or by none, depending on delayError. The downstream holds one SequentialDisposable whose
 * content moves from the upstream subscription to the pending scheduled task, so disposing it
 * cancels whichever stage is live. Both signals reach the downstream from scheduled tasks, never
 * directly from the upstream call.
 */
package unnamed;

import io.reactivex.internal.disposables.SequentialDisposable;

import java.util.concurrent.TimeUnit;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class DelayedSingle<T> extends AbstractSingle<T> {
    public final SingleSource source;

    public final long delay;

    public final TimeUnit unit;

    public final Scheduler scheduler;

    public final boolean delayError;

    public DelayedSingle(SingleSource<? extends T> source, long delay,
            TimeUnit unit, Scheduler scheduler, boolean delayError) {
        this.source = source;
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(SingleObserver observer) {
        // The container is handed downstream before the upstream is subscribed. A dispose issued
        // during onSubscribe is therefore already recorded when the upstream disposable arrives.
        SequentialDisposable sd = new SequentialDisposable();
        observer.onSubscribe(sd);

        source.subscribe(new DelayObserver(sd, observer));
    }

    public final class DelayObserver implements SingleObserver<T> {

        public final SequentialDisposable serial;

        public final SingleObserver downstream;

        public DelayObserver(SequentialDisposable serial,
                SingleObserver<? super T> observer) {
            this.serial = serial;
            this.downstream = observer;
        }

        @Override
        public void onError(final Throwable e) {
            // With delayError false the error is still scheduled, just with zero delay. With a
            // delay of 2 s, an error reaches the downstream at once on the scheduler, while a
            // success arrives after 2 s.
            serial.replace(scheduler.scheduleDelayed(new OnErrorTask(e), delayError ? delay
                    : 0, unit));
        }

        @Override
        public void onSubscribe(Disposable d) {
            serial.replace(d);
        }

        @Override
        public void onSuccess(final T value) {
            // replace swaps out the finished upstream without disposing it; the returned task
            // disposable is what a later downstream dispose cancels.
            serial.replace(scheduler.scheduleDelayed(new OnSuccessTask(value), delay,
                    unit));
        }

        public final class OnErrorTask implements Runnable {
            public final Throwable error;

            public OnErrorTask(Throwable error) {
                this.error = error;
            }

            @Override
            public void run() {
                downstream.onError(error);
            }
        }

        public final class OnSuccessTask implements Runnable {
            public final Object value;

            public OnSuccessTask(T value) {
                this.value = value;
            }

            @Override
            public void run() {
                downstream.onSuccess(value);
            }
        }
    }
}
