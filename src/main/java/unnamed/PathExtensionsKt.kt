package unnamed

import java.nio.file.Path

/**
 * Returns `this` path relative to [base].
 *
 * @throws IllegalArgumentException when the relative path cannot be computed; the message names both paths.
 */
public fun Path.relativeTo(base: Path): Path = try {
    PathUtils.relativeTo(this, base)
} catch (cause: IllegalArgumentException) {
    // Adds both paths to the message and keeps the original exception as cause.
    throw IllegalArgumentException("${cause.message}\nthis path: $this\nbase path: $base", cause)
}
