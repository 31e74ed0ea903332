package unnamed

import io.reactivex.observers.DisposableObserver

/**
 * Observer tied to a page, as BaseObserver: items are left to the stream's own doOnNext, and an
 * error goes to the page's error handler.
 */
class ViewObserver<T : Any>(baseView: BaseView) : DisposableObserver<T>() {

    private val delegate = BaseObserver<T>(baseView)

    override fun onNext(t: T) {
        delegate.onNext(t)
    }

    override fun onError(e: Throwable) {
        delegate.onError(e)
    }

    override fun onComplete() {
        delegate.onComplete()
    }
}
