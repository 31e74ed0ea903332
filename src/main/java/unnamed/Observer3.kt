package unnamed

/**
 * RxJava's Observer, under the name that this package's callers use.
 */
typealias Observer3<T> = io.reactivex.Observer<T>
