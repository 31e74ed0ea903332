/*
 * Operator that forwards every signal from source unchanged and runs the onFinally Task after
 * onSuccess, onError, onComplete or dispose, always after the downstream call or the upstream
 * dispose. The observer serves as its own AtomicInteger flag, so the task runs at most once even
 * when a terminal signal and dispose both occur.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * 给被观察者绑定一些列Disposable完成后执行某些动作（dispose,complete，error等）
 */
public final class ObservableDoFinally<T> extends AbstractObservableOperator<T, T> {

    public ObservableDoFinally(ValueSource<T> source, Task task) {
        super(source);
        this.onFinally = task;
    }

    public final Task onFinally;

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        source.subscribe(new DoFinallyObserver<T>(observer, onFinally));
    }

    public static final class DoFinallyObserver<T> extends AtomicInteger implements Observer2<T>, Disposable {

        public final Observer2<? super T> downstream;
        public final Task onFinally;

        /**
         * Present because AtomicInteger is Serializable.
         */
        private static final long serialVersionUID = 4109457741734051389L;

        public Disposable upstream;

        public DoFinallyObserver(Observer2<? super T> downstream, Task onFinally) {
            this.downstream = downstream;
            this.onFinally = onFinally;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // A second onSubscribe is rejected by validate, so downstream is never subscribed
            // twice.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            downstream.onSuccess(t);

            runFinally();
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);

            runFinally();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();

            runFinally();
        }

        @Override
        public void dispose() {
            upstream.dispose();
            runFinally();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        /**
         * {@link #onFinally} 运行一次
         */
        public void runFinally() {
            // compareAndSet from 0 to 1 lets only the first caller run the task. A task failure
            // cannot go downstream, which has already been signalled, so fatal errors are rethrown
            // and the rest go to RxJavaPlugins.onError.
            if (compareAndSet(0, 1)) {
                try {
                    onFinally.run();
                } catch (Throwable t) {
                    Exceptions.throwIfFatal(t);

                    RxJavaPlugins.onError(t);
                }
            }
        }
    }
}
