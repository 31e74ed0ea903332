package unnamed

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Observer of one API result; subclasses handle onNext, onError and onComplete.
 */
abstract class ResultObserver<T> : Observer<T> {
    override fun onSubscribe(d: Disposable) {
    }
}
