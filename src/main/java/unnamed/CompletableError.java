/*
 * Completable that fails each subscriber at once: subscribing hands the observer an empty
 * disposable and then the stored error, which is the same Throwable every time.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

public final class CompletableError extends Completable {
    public final Throwable error;

    public CompletableError(Throwable error) {
        this.error = error;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        EmptyDisposable.error(error, observer);
    }
}
