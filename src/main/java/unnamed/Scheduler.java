/*
 * An abstract task scheduler built on RxJava disposables and plugin hooks, where subclasses supply
 * Workers that run Runnables after a delay. The scheduler-level methods create a fresh Worker for
 * each task and wrap the task so that disposing the returned handle disposes that Worker.
 * Worker.schedulePeriodically turns one-shot delays into repetition: PeriodicTask runs the task,
 * computes the next tick, reschedules itself and swaps the new pending disposable into a shared
 * SequentialDisposable. Times come from computeNow, which uses the wall clock or System.nanoTime
 * depending on a system property read once at class load.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.internal.schedulers.NewThreadWorker;

import java.util.concurrent.TimeUnit;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class Scheduler {

    /**
     * Chooses the clock in computeNow; false unless the system property is "true".
     */
    public static boolean IS_DRIFT_USE_NANOTIME;

    public static final long DRIFT_TOLERANCE_NANOSECONDS;

    static {
        IS_DRIFT_USE_NANOTIME = Boolean.getBoolean("rx2.scheduler.use-nanotime");
        // The property is in minutes, default 15, and is stored as nanoseconds: 15 gives
        // 900,000,000,000.
        DRIFT_TOLERANCE_NANOSECONDS = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15));
    }

    public long now(TimeUnit unit) {
        return computeNow(unit);
    }

    /**
     * Create a Worker.
     * @return Worker
     */
    public abstract Worker createWorker();

    public Disposable scheduleNow(Runnable run) {
        return scheduleDelayed(run, 0L, TimeUnit.NANOSECONDS);
    }

    public Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
        // Each call gets its own Worker, owned by the returned handle, so disposing the handle
        // disposes the Worker.
        final Worker w = createWorker();

        final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        ScheduledRunnable scheduledRun = new ScheduledRunnable(decoratedRun, w);

        // The Worker's own disposable is not kept; cancellation goes through scheduledRun, which
        // disposes the whole Worker.
        w.scheduleDelayed(scheduledRun, delay, unit);

        return scheduledRun;
    }

    public Disposable schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {

        final Worker w = createWorker();

        final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        CancellableRunnable sdr = new CancellableRunnable(decoratedRun, w);

        Disposable d = w.schedulePeriodically(sdr, initialDelay, period, unit);
        // If the Worker hands back the shared empty disposable, that is returned instead of sdr.
        if (d == EmptyDisposable.INSTANCE) {
            return d;
        }

        return sdr;
    }

    /**
     * The Worker runs the runnables handed to it by the scheduler.
     */
    public abstract static class Worker implements Disposable {
        /**
         * @return the "current time" notion of this worker in the time unit specified.
         */
        public long nowIn(TimeUnit unit) {
            return computeNow(unit);
        }

        /**
         * Schedules a Runnable for execution without any time delay.
         *
         * @param run
         *            the Runnable to schedule
         * @return the Disposable to cancel the task
         */
        public Disposable scheduleNow(Runnable run) {
            return scheduleDelayed(run, 0L, TimeUnit.NANOSECONDS);
        }

        /**
         * Schedules an Runnable for execution at some point in the future specified by a time delay
         * relative to the current time.
         *
         * @param run
         *            the Runnable to schedule
         * @param delay
         *            time to "wait" before executing the Runnable
         * @param unit
         *            the time unit of {@code delay}
         * @return the Disposable to cancel the task
         */
        public abstract Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit);

        public Disposable schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {
            // first holds the disposable of the initial run. sd starts out wrapping it, and each
            // PeriodicTask run replaces sd's content with the next pending run, so disposing sd
            // cancels whichever run is pending.
            final SequentialDisposable first = new SequentialDisposable();

            final SequentialDisposable sd = new SequentialDisposable(first);

            final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

            long periodInNanoseconds = unit.toNanos(period);
            long firstNowNanoseconds = nowIn(TimeUnit.NANOSECONDS);
            // The absolute start of the schedule: with the clock at 1000 ns and a 50 ns initial
            // delay, the first run is due at 1050.
            long firstStartInNanoseconds = firstNowNanoseconds + unit.toNanos(initialDelay);

            PeriodicTask periodicTask = new PeriodicTask(firstStartInNanoseconds, decoratedRun, firstNowNanoseconds, sd, periodInNanoseconds);

            Disposable d = scheduleDelayed(periodicTask, initialDelay, unit);
            if (d == EmptyDisposable.INSTANCE) {
                return d;
            }

            // Until the first run reschedules, disposing sd cancels it through first.
            first.replace(d);

            return sd;
        }

        public final class PeriodicTask implements Runnable, DisposableTask {
            public final Runnable delegate;

            public final SequentialDisposable sequential;

            public final long periodInNanoseconds;

            /**
             * count is the number of periods already scheduled past startInNanoseconds;
             * lastNowNanoseconds is the clock reading from the previous run.
             */
            public long count;
            public long lastNowNanoseconds;
            public long startInNanoseconds;

            public PeriodicTask(long firstStartInNanoseconds, @NonNull Runnable decoratedRun, long firstNowNanoseconds,
                    @NonNull SequentialDisposable sequential, long periodInNanoseconds) {
                this.delegate = decoratedRun;
                this.sequential = sequential;
                this.periodInNanoseconds = periodInNanoseconds;
                this.lastNowNanoseconds = firstNowNanoseconds;
                this.startInNanoseconds = firstStartInNanoseconds;
            }

            @Override
            public void run() {
                // If the delegate throws, the exception propagates from here and no further run is
                // scheduled.
                delegate.run();

                if (!sequential.isDisposed()) {
                    TimeUnit unit = TimeUnit.NANOSECONDS;

                    long nextTick;

                    long nowNanoseconds = nowIn(unit);

                    // If the clock moved in a direction quite a bit, rebase the repetition period
                    if (nowNanoseconds + DRIFT_TOLERANCE_NANOSECONDS < lastNowNanoseconds || nowNanoseconds >= lastNowNanoseconds + periodInNanoseconds + DRIFT_TOLERANCE_NANOSECONDS) {
                        nextTick = nowNanoseconds + periodInNanoseconds;
                        /*
                         * Shift the start point back by the drift as if the original schedule has
                         * started from there. This does not affect the end point.
                         */
                        startInNanoseconds = nextTick - (periodInNanoseconds * (++count));
                    } else {
                        // With no drift, ticks stay on a fixed grid: start 1050, period 100 and
                        // count going from 2 to 3 give 1350, however long the run took.
                        nextTick = startInNanoseconds + (++count * periodInNanoseconds);
                    }
                    lastNowNanoseconds = nowNanoseconds;

                    // If the run overran the next tick, this delay is zero or negative and is
                    // passed on unchanged.
                    long delay = nextTick - nowNanoseconds;
                    sequential.replace(scheduleDelayed(this, delay, unit));
                }
            }
        }
    }

    /**
     * A one-shot task that disposes its own Worker after running; runner records the executing
     * thread so dispose can tell whether it is called from inside the task.
     */
    public static final class ScheduledRunnable implements Disposable, Runnable, DisposableTask {

        public final Runnable delegate;
        public final Worker worker;
        public Thread runner;

        public ScheduledRunnable(@NonNull Runnable delegate, @NonNull Worker worker) {
            this.delegate = delegate;
            this.worker = worker;
        }

        @Override
        public void dispose() {
            // When dispose is called from the running task's own thread and the Worker is a
            // NewThreadWorker, shutdown is used instead of dispose.
            if (runner == Thread.currentThread() && worker instanceof NewThreadWorker) {
                ((NewThreadWorker)worker).shutdown();
            } else {
                worker.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            // Disposal state is the Worker's, so this becomes true after any dispose of that
            // Worker.
            return worker.isDisposed();
        }

        @Override
        public void run() {
            runner = Thread.currentThread();
            try {
                delegate.run();
            } finally {
                // Runs even when the delegate throws, so the Worker from Scheduler.scheduleDelayed
                // never outlives its single task.
                dispose();
                runner = null;
            }
        }
    }

    public static final class CancellableRunnable implements Disposable, Runnable, DisposableTask {

        public final Runnable delegate;
        public final Worker worker;
        /**
         * volatile so that a dispose from another thread is seen by run on the Worker's thread.
         */
        public volatile boolean disposed;

        public CancellableRunnable(@NonNull Runnable delegate, @NonNull Worker worker) {
            this.delegate = delegate;
            this.worker = worker;
        }

        @Override
        public void dispose() {
            disposed = true;
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            // Checking disposed before each periodic run skips runs that arrive after
            // cancellation.
            if (!disposed) {
                try {
                    delegate.run();
                } catch (Throwable ex) {
                    // Fatal errors are rethrown as they are; any other error disposes the Worker,
                    // which stops the periodic schedule, and is then rethrown wrapped.
                    Exceptions.throwIfFatal(ex);
                    worker.dispose();
                    throw ExceptionWrapper.wrapException(ex);
                }
            }
        }
    }

    /**
     * The default is the wall clock in milliseconds; conversion truncates, so 1500 ms in SECONDS
     * is 1. nanoTime readings are only meaningful as differences.
     */
    public static long computeNow(TimeUnit unit) {
        if (!IS_DRIFT_USE_NANOTIME) {
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        return unit.convert(System.nanoTime(), TimeUnit.NANOSECONDS);
    }
}
