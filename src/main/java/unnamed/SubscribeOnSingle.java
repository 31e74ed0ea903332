/*
 * Subscribes to the source on the calling thread and re-emits its single result through the
 * scheduler. ScheduledSingleObserver stores the value or error, then schedules itself with
 * scheduleNow. run delivers that stored result downstream on the scheduler's side. The observer is
 * also the downstream Disposable, and it holds whichever disposable is current.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class SubscribeOnSingle<T> extends AbstractSingle<T> {
    public final SingleSource<T> source;

    public final Scheduler scheduler;

    public SubscribeOnSingle(SingleSource<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new ScheduledSingleObserver<T>(observer, scheduler));
    }

    /**
     * As an AtomicReference, this object holds the upstream disposable first and then the
     * scheduled task's disposable, so dispose cancels whichever stage is active.
     */
    public static final class ScheduledSingleObserver<T> extends AtomicReference<Disposable>
    implements SingleObserver<T>, Disposable, Runnable {

        private static final long serialVersionUID = 3528003840217436037L;

        public final SingleObserver<? super T> downstream;

        public final Scheduler scheduler;

        public Throwable error;

        public T value;

        public ScheduledSingleObserver(SingleObserver<? super T> downstream, Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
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
        public void onSubscribe(Disposable d) {
            // setOnce accepts only the first upstream disposable; only then is downstream told
            // about this object as its handle.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // The value is stored before scheduling so that run reads it. replace swaps in the
            // task's disposable without disposing the upstream one.
            this.value = value;
            DisposableHelper.replace(this, scheduler.scheduleNow(this));
        }

        @Override
        public void onError(Throwable ex) {
            // Stored the same way as a value; run checks this field first to pick the signal.
            error = ex;
            DisposableHelper.replace(this, scheduler.scheduleNow(this));
        }

        @Override
        public void run() {
            // A non-null error means onError delivery; otherwise the stored value goes to
            // onSuccess.
            Throwable ex = error;
            if (ex != null) {
                downstream.onError(ex);
            } else {
                downstream.onSuccess(value);
            }
        }
    }
}
