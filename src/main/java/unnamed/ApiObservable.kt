package unnamed

/** What the API interfaces return: the Observable of a request (ApiClient's ApiRequest is one). */
typealias ApiObservable<T> = io.reactivex.Observable<T>
