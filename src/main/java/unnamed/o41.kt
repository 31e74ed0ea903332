package unnamed

/**
 * RxJava's Disposable, under the shrunk name that its callers use.
 */
typealias o41 = io.reactivex.disposables.Disposable
