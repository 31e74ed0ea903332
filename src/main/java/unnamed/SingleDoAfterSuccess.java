/*
 * Wraps a single-value source so that a task runs right after the success value reaches the
 * downstream observer. On subscribe, the downstream observer is wrapped. The wrapper passes itself
 * down as the Disposable and forwards dispose and isDisposed to the upstream it stores in
 * onSubscribe. Errors pass straight through without running the task, and an exception thrown by
 * the task goes to the global RxJava error handler, not to the observer.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class SingleDoAfterSuccess<T> extends AbstractSingle<T> {

    public final SingleSource<T> source;

    public final Task onAfterSuccess;

    public SingleDoAfterSuccess(SingleSource<T> source, Task onAfterSuccess) {
        this.source = source;
        this.onAfterSuccess = onAfterSuccess;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new DoAfterSuccessObserver<>(observer, onAfterSuccess));
    }

    public static final class DoAfterSuccessObserver<T> implements SingleObserver<T>, Disposable {

        public final SingleObserver<? super T> downstream;

        public final Task onAfterSuccess;

        public Disposable upstream;

        public DoAfterSuccessObserver(SingleObserver<? super T> observer, Task onAfterSuccess) {
            this.downstream = observer;
            this.onAfterSuccess = onAfterSuccess;
        }
        @Override
        public void onSubscribe(Disposable disposable) {
            // validate rejects a second subscription: when upstream is already set, it disposes
            // the new Disposable and reports a protocol error, so downstream.onSubscribe runs only
            // once.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            downstream.onSuccess(t);
            // Runs after onSuccess, so the observer sees the value first and the task cannot alter
            // or stop its delivery.
            runAfterSuccess();
        }

        @Override
        public void dispose() {
            // Relies on onSubscribe having stored upstream first.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
        private void runAfterSuccess() {
            try {
                onAfterSuccess.run();
            } catch (Throwable throwable) {
                // Fatal errors such as VirtualMachineError are rethrown. Others are reported
                // globally, because downstream has already received its terminal event.
                Exceptions.throwIfFatal(throwable);
                RxJavaPlugins.onError(throwable);
            }
        }
    }
}
