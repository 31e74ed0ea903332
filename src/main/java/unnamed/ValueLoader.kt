/*
 * Loads a value asynchronously, either by default or by a string key.
 */
package unnamed

interface ValueLoader<out T> {
    fun load(onSucceed: (T) -> Unit)

    fun loadByKey(key: String, onSucceed: (T) -> Unit)
}
