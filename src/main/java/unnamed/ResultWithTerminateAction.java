/*
 * Wraps a ResultSource so the onFinally action runs just before downstream receives success,
 * completion or error. Each subscription creates a TerminateActionObserver bound to the enclosing
 * instance. That observer passes onSubscribe straight through and runs the action inside each
 * terminal method. If the action throws, the terminal signal becomes an error instead.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;

/**
 * Runs an action before forwarding any terminal signal of the source.
 */
public final class ResultWithTerminateAction<T> extends ResultStream<T> {
    public final Action onFinally;

    public final ResultSource<T> source;

    public ResultWithTerminateAction(final ResultSource<T> source, final Action onFinally) {
        this.source = source;
        this.onFinally = onFinally;
    }

    @Override
    public void subscribeActual(final ResultObserver<? super T> resultObserver) {
        this.source.subscribe(new TerminateActionObserver(resultObserver));
    }

    public final class TerminateActionObserver implements ResultObserver<T> {
        public final ResultObserver<? super T> downstream;

        public TerminateActionObserver(final ResultObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onComplete() {
            try {
                // If the action throws, completion is replaced by the action's error. throwIfFatal
                // rethrows fatal errors instead of delivering them.
                ResultWithTerminateAction.this.onFinally.run();
            }
            catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                this.downstream.onError(t);
                return;
            }
            this.downstream.onComplete();
        }

        @Override
        public void onError(final Throwable t) {
            try {
                // When both the source and the action fail, downstream gets a CompositeException
                // with the source error first and the action error second.
                ResultWithTerminateAction.this.onFinally.run();
            }
            catch (Throwable t2) {
                Exceptions.throwIfFatal(t2);
                this.downstream.onError((Throwable)new CompositeException(t, t2));
                return;
            }
            this.downstream.onError(t);
        }

        @Override
        public void onSubscribe(final Disposable disposable) {
            // The upstream Disposable is passed on unchanged, so disposing does not run the
            // action.
            this.downstream.onSubscribe(disposable);
        }

        @Override
        public void onSuccess(final T n) {
            try {
                // If the action throws, the success value is not delivered; downstream sees only
                // the action's error.
                ResultWithTerminateAction.this.onFinally.run();
            }
            catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                this.downstream.onError(t);
                return;
            }
            this.downstream.onSuccess(n);
        }
    }
}
