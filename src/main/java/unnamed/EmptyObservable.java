/*
 * A shared Observable that subscribes an observer and then sends nothing further: no item, no
 * error and no completion.
 */
package unnamed;

import io.reactivex.Observable;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.Observer;

/**
 * Singleton Observable that never emits any signal.
 */
public final class EmptyObservable extends Observable<Object> {

    public static final Observable<Object> INSTANCE = new EmptyObservable();

    private EmptyObservable() {
    }

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        // Observers expect onSubscribe first, so a no-op disposable is handed over and no other
        // signal follows.
        observer.onSubscribe(EmptyDisposable.NEVER);
    }

}
