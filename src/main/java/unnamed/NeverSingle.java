/*
 * A shared single source that hands each subscriber EmptyDisposable.NEVER and then never emits a
 * success or an error.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.SingleObserver;

public final class NeverSingle extends AbstractSingle<Object> {
    public static final AbstractSingle INSTANCE = new NeverSingle();

    private NeverSingle() {
    }

    @Override
    public void subscribeActual(SingleObserver observer) {
        observer.onSubscribe(EmptyDisposable.NEVER);
    }
}
