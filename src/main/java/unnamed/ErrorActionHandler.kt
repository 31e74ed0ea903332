/*
 * Adapts an error callback into a plain function; when the callback returns TERMINATE, the file
 * error becomes a FileAccessException.
 */
package unnamed

import java.io.File
import java.io.IOException

private class ErrorActionHandler(
    private val onError: (File, IOException) -> OnErrorAction,
) : (File, IOException) -> Unit {
    fun handleError(f: File, e: IOException) {
        if (onError(f, e) == OnErrorAction.TERMINATE) {
            throw FileAccessException(f)
        }
    }

    override fun invoke(f: File, e: IOException) {
        handleError(f, e)
    }
}
