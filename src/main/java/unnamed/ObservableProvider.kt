package unnamed

import io.reactivex.Observable

/**
 * Observable 工厂接口
 */
interface ObservableProvider {
    /**
     * Implementations decide whether each call builds a new Observable.
     */
    fun createObservable(): Observable<*>
}
