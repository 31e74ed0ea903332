package unnamed

import io.reactivex.observers.ResourceObserver

/**
 * The app's observer for API results: subclasses handle onNext, onError and onComplete, and may
 * override onStart, which runs once the upstream is set. It is itself the Disposable of its
 * subscription.
 */
abstract class ResultObserver<T> : ResourceObserver<T>() {

    public override fun onStart() {
        super.onStart()
    }
}
