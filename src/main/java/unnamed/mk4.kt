package unnamed

/**
 * RxJava's Observable, under the shrunk name that its callers use.
 */
typealias mk4<T> = io.reactivex.Observable<T>
