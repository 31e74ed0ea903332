/*
 * Callback interface through which a caller is handed a Throwable to show.
 */
package unnamed

interface ErrorCallback {
    fun showError(e: Throwable)
}
