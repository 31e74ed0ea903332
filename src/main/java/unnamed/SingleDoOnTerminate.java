/*
 * Subscribing wraps the downstream observer so that each terminal signal from the source runs the
 * task first. onSubscribe passes straight through, so the downstream receives the source's own
 * Disposable.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

/**
 * Runs the given {@code Task} before calling the downstream's onError or onSuccess.
 *
 * @param <T> the value type
 */
public final class SingleDoOnTerminate<T> extends AbstractSingle<T> {

    public final SingleSource<T> source;

    public final Task onTerminate;

    public SingleDoOnTerminate(SingleSource<T> source, Task onTerminate) {
        this.source = source;
        this.onTerminate = onTerminate;
    }

    @Override
    public void subscribeActual(final SingleObserver<? super T> observer) {
        source.subscribe(new DoOnTerminateObserver(observer));
    }

    public final class DoOnTerminateObserver implements SingleObserver<T> {

        public final SingleObserver<? super T> downstream;

        public DoOnTerminateObserver(final SingleObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        /**
         * If the task throws on success, the value is dropped and the downstream receives the
         * task's error instead. Fatal errors are rethrown by throwIfFatal and are not delivered.
         */
        @Override
        public void onSuccess(T value) {
            try {
                onTerminate.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            try {
                onTerminate.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // The source error is kept, and a failing task is combined with it, so the
                // downstream sees both errors.
                e = new CompositeException(e, ex);
            }
            downstream.onError(e);
        }
    }
}
