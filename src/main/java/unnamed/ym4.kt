package unnamed

/**
 * RxJava's Observer, under the shrunk name that its callers use.
 */
typealias ym4<T> = io.reactivex.Observer<T>
