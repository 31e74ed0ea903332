/*
 * Holds a root File and its ordered path segments, with both fields exposed directly to Java.
 */
package unnamed

import java.io.File

public data class FilePathComponents(
    @JvmField val root: File,
    @JvmField val segments: List<File>
)
