package unnamed

/**
 * RxJava's ObservableSource, under the name that this package's callers use.
 */
typealias ObservableSource<T> = io.reactivex.ObservableSource<T>
