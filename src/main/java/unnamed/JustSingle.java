/*
 * On each subscription, hands the observer an empty disposable and then the stored value; call
 * returns the same value synchronously.
 */
package unnamed;

import io.reactivex.Single;

public final class JustSingle<T> extends Single<T> implements ValueCallable<T> {
    public final Object value;

    public JustSingle(T value) {
        this.value = value;
    }

    @Override
    public void subscribeActual(Observer2 observer) {
        observer.onSubscribe(Disposables.empty());
        observer.onSuccess(this.value);
    }

    @Override
    public Object call() {
        return this.value;
    }
}
