/*
 * Passes every upstream signal straight through but moves disposal of the upstream onto a given
 * scheduler. The observer is itself an AtomicReference to the upstream disposable, and it is what
 * the downstream receives. Downstream dispose calls therefore land in its dispose method, which
 * hands the saved upstream to run on the scheduler.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public final class UnsubscribeOnOperator<T> extends
        AbstractObservableOperator<T, T> {
    public final Scheduler scheduler;

    public UnsubscribeOnOperator(Observable<T> source,
                                 Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer2 observer) {
        source.subscribe(new UnsubscribeOnObserver<>(observer, scheduler));
    }

    public static final class UnsubscribeOnObserver<T> extends
            AtomicReference<Disposable> implements Observer2<T>, Disposable,
            Runnable {

        private static final long serialVersionUID = 3256698449646456986L;

        /**
         * Upstream disposable saved by dispose, for run to dispose on the scheduler.
         */
        public Disposable task;

        public final Observer2 downstream;

        public final Scheduler scheduler;

        public UnsubscribeOnObserver(Observer2<? super T> downstream,
                            Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void dispose() {
            // the upstream is disposed later on the scheduler
            Disposable existingTask = getAndSet(DisposableHelper.DISPOSED);
            // getAndSet makes the first dispose win: later calls read DISPOSED back and schedule
            // nothing, so the upstream is disposed at most once.
            if (existingTask != DisposableHelper.DISPOSED) {
                task = existingTask;
                scheduler.scheduleNow(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce accepts only the first upstream. The downstream then gets this wrapper
            // rather than the upstream, so its disposal goes through the scheduler.
            if (DisposableHelper.setOnce(this, d)) {
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(Object t) {
            downstream.onSuccess(t);
        }

        @Override
        public void run() {
            task.dispose();
        }
    }
}
