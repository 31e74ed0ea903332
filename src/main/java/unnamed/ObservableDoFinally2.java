/*
 * Wraps a SingleSource so that an action runs after the downstream observer gets success or error,
 * or after disposal, whichever comes first. subscribeActual places a DoFinallyObserver between the
 * source and the observer. That observer forwards signals and then calls runFinally, whose
 * compare-and-set on the inherited AtomicInteger lets the action run at most once.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class ObservableDoFinally2<T> extends AbstractSingle<T> {

    public final SingleSource<T> source;


    public final Task onFinally;

    public ObservableDoFinally2(SingleSource<T> source, Task onFinally) {
        this.source = source;
        this.onFinally = onFinally;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new DoFinallyObserver<T>(observer, onFinally));
    }

    public static final class DoFinallyObserver<T> extends AtomicInteger implements SingleObserver<T>, Disposable {
        private static final long serialVersionUID = 4109457741734051389L;

        public final SingleObserver downstream;

        public final Task onFinally;

        public Disposable upstream;

        public DoFinallyObserver(SingleObserver<? super T> actual, Task onFinally) {
            this.downstream = actual;
            this.onFinally = onFinally;
        }

        /**
         * Disposes upstream before running the action. If a terminal event already ran it, the
         * counter is 1 and the action is skipped.
         */
        @Override
        public void dispose() {
            upstream.dispose();
            runFinally();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second onSubscribe: it disposes the new Disposable, reports a
            // protocol violation and keeps the first upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        /**
         * Downstream is signalled before the action runs, so the action runs only after the
         * consumer's handler has returned.
         */
        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
            runFinally();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
            runFinally();
        }

        // Runs the finally action at most once.
        public void runFinally() {
            // Only the call that moves the counter from 0 to 1 runs the action. The action's fatal
            // errors are rethrown by throwIfFatal; all others go to RxJavaPlugins' global handler
            // rather than downstream.
            if (compareAndSet(0, 1)) {
                try {
                    onFinally.run();
                } catch (Throwable e){
                    Exceptions.throwIfFatal(e);
                    RxJavaPlugins.onError(e);
                }
            }
        }
    }

}
