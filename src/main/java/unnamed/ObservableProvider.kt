package unnamed

/**
 * Observable 工厂接口
 */
interface ObservableProvider {
    /**
     * Implementations decide whether each call builds a new Observable2.
     */
    fun createObservable(): Observable2<*>
}
