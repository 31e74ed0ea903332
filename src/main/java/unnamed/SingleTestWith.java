/*
 * Emits the predicate's verdict, comparing the source's success value (first argument) with the
 * stored value (second argument). Errors and the subscription pass straight through.
 * TestWithObserver is an inner class so it can read the enclosing value and predicate.
 */
package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

/**
 * Tests the success value of the source against a given value with a predicate.
 * @param <T> the source value type
 */
public final class SingleTestWith<T> extends AbstractSingle<Boolean> {

    public final SingleSource source;

    public final Object value;

    public final PairPredicate cause;

    public SingleTestWith(SingleSource<T> source, Object value, PairPredicate<Object, Object> cause) {
        this.source = source;
        this.value = value;
        this.cause = cause;
    }

    @Override
    public void subscribeActual(SingleObserver observer) {
        source.subscribe(new TestWithObserver(observer));
    }

    public final class TestWithObserver implements SingleObserver<T> {

        public final SingleObserver downstream;

        public TestWithObserver(SingleObserver<? super Boolean> t) {
            this.downstream = t;
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            boolean b;
            try {
                // SingleTestWith.this.value is needed because the parameter shadows the stored
                // comparison value.
                b = cause.test(value, SingleTestWith.this.value);
            } catch (Throwable e) {
                // Fatal errors are rethrown. Any other predicate failure is sent downstream as
                // onError instead of a result, and the return skips onSuccess.
                Exceptions.throwIfFatal(e);
                downstream.onError(e);
                return;
            }
            downstream.onSuccess(b);
        }
    }
}
