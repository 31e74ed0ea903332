/*
 * Runs a side-effect Consumer on each success value by wrapping the downstream MaybeObserver in a
 * DoOnSuccessObserver, which is passed to source.b. Error and completion pass straight through,
 * and dispose and isDisposed go to the upstream Disposable.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public final class MaybeDoOnSuccess<T> extends AbstractObservableOperator<T, T> {

    public final Consumer onSuccessConsumer;

    public MaybeDoOnSuccess(b24<T> source, Consumer<? super T> onSuccessConsumer) {
        super(source);
        this.onSuccessConsumer = onSuccessConsumer;
    }

    @Override
    public void d(MaybeObserver downstream) {
        source.b(new DoOnSuccessObserver<T>(downstream, onSuccessConsumer));
    }

    public static final class DoOnSuccessObserver<T> implements MaybeObserver<T>, Disposable {

        public final MaybeObserver downstream;

        public final Consumer onSuccessConsumer;

        public Disposable upstream;

        public DoOnSuccessObserver(MaybeObserver<? super T> downstream, Consumer<? super T> onSuccessConsumer) {
            this.downstream = downstream;
            this.onSuccessConsumer = onSuccessConsumer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // A second Disposable is rejected by DisposableHelper.validate and not forwarded, so
            // downstream sees onSubscribe once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // Downstream gets the value before the consumer runs, so a consumer failure cannot
            // become an onError there. Instead the throwable goes to Exceptions.b and then
            // RxJavaPlugins.t.
            downstream.onSuccess(value);

            try {
                this.onSuccessConsumer.accept(value);
            } catch (Throwable ex) {
                Exceptions.b(ex);
                RxJavaPlugins.t(ex);
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            // upstream is set only in onSubscribe, so dispose and isDisposed need that call to
            // have happened first.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
