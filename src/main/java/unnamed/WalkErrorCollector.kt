package unnamed

import java.nio.file.FileSystemException
import java.nio.file.Path

private class WalkErrorCollector(private val maxErrors: Int = 64) {
    /**
     * Error count.
     */
    var errorCount: Int = 0
        private set

    /**
     * Current file path.
     */
    var currentPath: Path? = null

    /**
     * Recorded exceptions.
     */
    val exceptions: MutableList<Exception> = mutableListOf()

    /**
     * Adds an [exception] as an error.
     */
    fun addException(exception: Exception) {
        // Counts every error, including those past maxErrors that are not stored.
        errorCount++
        if (exceptions.size < maxErrors) {
            var ex: Exception = exception
            // When a path is known, the error is wrapped in a FileSystemException naming that
            // path. The original is kept as its cause.
            currentPath?.let { localCurrentPath ->
                // only if currentPath is not null
                ex = FileSystemException(
                    localCurrentPath.toString()
                ).apply { initCause(exception) }
            }

            // add exception
            exceptions.add(ex)
        }
    }

    /**
     * Enters into path.
     */
    fun enter(name: Path) {
        // Stays null if no starting path was set.
        currentPath = currentPath?.resolve(name)
    }

    /**
     * Exits from path.
     */
    fun leave(name: Path) {
        // Throws IllegalArgumentException unless name is the last segment. That includes every
        // call made while currentPath is null.
        require(name == currentPath?.fileName)
        currentPath = currentPath?.parent
    }
}
