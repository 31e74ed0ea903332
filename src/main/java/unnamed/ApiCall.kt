package unnamed

/**
 * A backend call's reply stream, as NetworkManager returns it.
 */
typealias ApiCall<T> = io.reactivex.Observable<T>
