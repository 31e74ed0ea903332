package unnamed

import io.reactivex.Observable

/**
 * Observable of a view's value changes; getValue reads the view's current value on demand.
 */
abstract class BaseObservable<T> : Observable<T>() {

    protected abstract fun getValue(): T
}
