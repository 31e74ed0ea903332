package unnamed

/**
 * RxJava's Observable, under the name that this package's callers use.
 */
typealias Observable2<T> = io.reactivex.Observable<T>
