/*
 * Handles file errors by rethrowing the given IOException unchanged, aborting the caller's
 * operation.
 */
package unnamed

import java.io.File
import java.io.IOException

/**
 * Implementation that throws the [IOException].
 */
internal object ThrowingFileErrorHandler : (File, IOException) -> Nothing {
    override fun invoke(file: File, exception: IOException): Nothing {
        throw exception
    }
}
