/*
 * An Observable operator that calls user callbacks at each lifecycle point: subscribe, success,
 * error, completion, after termination and dispose. The observer marks upstream as DISPOSED once a
 * terminal event is delivered. After that, success and completion signals are dropped and errors
 * go to the global RxJava error handler. A callback that throws before a terminal event turns that
 * event into an error. The after-terminate task runs after success, completion or error has
 * reached downstream.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class SingleDoOnLifecycle<T> extends AbstractObservableOperator<T, T> {
    /**
     * Callbacks are invoked without null checks, so each one must be non-null when its event
     * occurs.
     */
    public final ValueConsumer onSubscribeConsumer;
    public final ValueConsumer onSuccessConsumer;
    public final ValueConsumer onErrorConsumer;
    public final Task onCompleteAction;
    public final Task onAfterTerminateAction;
    public final Task onDisposeAction;

    public SingleDoOnLifecycle(
            Observable<T> source,
            ValueConsumer<? super Disposable> onSubscribeConsumer,
            ValueConsumer<? super T> onSuccessConsumer,
            ValueConsumer<? super Throwable> onErrorConsumer,
            Task onCompleteAction,
            Task onAfterTerminateAction,
            Task onDisposeAction) {
        super(source);
        this.onSubscribeConsumer = onSubscribeConsumer;
        this.onSuccessConsumer = onSuccessConsumer;
        this.onErrorConsumer = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
        this.onAfterTerminateAction = onAfterTerminateAction;
        this.onDisposeAction = onDisposeAction;
    }

    @Override
    public void subscribeActual(final Observer2<? super T> observer) {
        source.subscribe(new DoOnLifecycleObserver<T>(observer, this));
    }

    public static final class DoOnLifecycleObserver<T> implements Observer2<T>, Disposable {
        public final Observer2<? super T> downstream;
        public final SingleDoOnLifecycle<T> parent;
        public Disposable upstream;

        public DoOnLifecycleObserver(Observer2<? super T> downstream, SingleDoOnLifecycle<T> parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        /**
         * Downstream has already terminated when this runs and cannot receive the failure, so
         * non-fatal errors from the task go to the global handler.
         */
        public void runOnAfterTerminate() {
            try {
                parent.onAfterTerminateAction.run();
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void onSubscribe(Disposable upstream) {
            // If the subscribe callback throws, upstream is disposed and marked DISPOSED.
            // Downstream then gets its error through EmptyDisposable.error and never receives this
            // observer as its disposable.
            if (DisposableHelper.validate(this.upstream, upstream)) {
                try {
                    parent.onSubscribeConsumer.accept(upstream);
                } catch (Throwable t) {
                    Exceptions.throwIfFatal(t);
                    upstream.dispose();
                    this.upstream = DisposableHelper.DISPOSED;
                    EmptyDisposable.error(t, downstream);
                    return;
                }
                this.upstream = upstream;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // The success callback runs before forwarding. If it throws, the value is dropped and
            // downstream receives the callback's error instead.
            if (upstream != DisposableHelper.DISPOSED) {
                try {
                    parent.onSuccessConsumer.accept(value);
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    handleError(e);
                    return;
                }

                // Marking DISPOSED before forwarding makes any later signal from upstream be
                // ignored or routed to the global handler.
                upstream = DisposableHelper.DISPOSED;
                downstream.onSuccess(value);

                runOnAfterTerminate();
            }
        }

        @Override
        public void onError(Throwable e) {
            // An error that arrives after termination or dispose cannot be delivered downstream,
            // so it goes to the global handler.
            if (upstream == DisposableHelper.DISPOSED) {
                RxJavaPlugins.onError(e);
                return;
            }
            handleError(e);
        }

        /**
         * If the error callback itself throws, downstream gets a CompositeException holding both
         * errors, for example the original IOException plus the callback's IllegalStateException.
         */
        public void handleError(Throwable error) {
            try {
                parent.onErrorConsumer.accept(error);
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                error = new CompositeException(error, t);
            }
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(error);

            runOnAfterTerminate();
        }

        @Override
        public void dispose() {
            // The dispose task runs on every call, with its failures sent to the global handler.
            // Upstream is disposed afterwards in either case.
            try {
                parent.onDisposeAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            // After a terminal event or dispose, upstream is DISPOSED, so this reports true.
            return upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            // A failing completion task goes through handleError, so downstream sees onError
            // instead of onComplete.
            if (upstream != DisposableHelper.DISPOSED) {
                try {
                    parent.onCompleteAction.run();
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    handleError(e);
                    return;
                }

                upstream = DisposableHelper.DISPOSED;
                downstream.onComplete();

                runOnAfterTerminate();
            }
        }
    }
}
