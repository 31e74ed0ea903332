/*
 * A Single operator that passes success and error through unchanged and runs a task when the
 * downstream disposes. Each subscription gets its own observer, which keeps the task in its atomic
 * reference. Repeated or concurrent dispose calls therefore run the task at most once, and then
 * dispose upstream.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class SingleDoOnDispose<T> extends AbstractSingle<T> {
    public final SingleSource source;

    public final Task onDisposeAction;

    public SingleDoOnDispose(SingleSource<T> source, Task onDisposeAction) {
        this.source = source;
        this.onDisposeAction = onDisposeAction;
    }

    @Override
    public void subscribeActual(SingleObserver observer) {
        this.source.subscribe(new DoOnDisposeObserver<T>(observer, onDisposeAction));
    }

    public static final class DoOnDisposeObserver<T>
            extends AtomicReference<Task>
            implements SingleObserver<T>, Disposable {

        private static final long serialVersionUID = -8583764624474935784L;
        public final SingleObserver downstream;
        public Disposable upstream;

        public DoOnDisposeObserver(SingleObserver<? super T> downstream, Task onDispose) {
            this.downstream = downstream;
            lazySet(onDispose);
        }

        @Override
        public void dispose() {
            // getAndSet(null) lets only the first dispose see the task. Later calls find null and
            // return without touching upstream again.
            Task onDispose = getAndSet(null);
            if (onDispose != null) {
                try {
                    onDispose.run();
                } catch (Throwable ex) {
                    // Fatal errors are rethrown. Other failures from the task go to the global
                    // RxJava error handler, and upstream is still disposed afterwards.
                    Exceptions.throwIfFatal(ex);
                    RxJavaPlugins.onError(ex);
                }
                upstream.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            // Delegates to upstream, which is assigned only after onSubscribe passes validation.
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable upstream) {
            // DisposableHelper.validate rejects a second onSubscribe, so the first upstream stays
            // in place and downstream is notified only once.
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

    }
}
