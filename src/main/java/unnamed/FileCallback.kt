/*
 * Callback contract for a saved file path, a retry or a dismissal.
 */
package unnamed

interface FileCallback {
    fun onFileSaved(filePath: String)
    fun onRetry()
    fun onDismiss()
}
