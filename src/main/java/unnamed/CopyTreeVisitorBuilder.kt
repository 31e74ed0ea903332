/*
 * Wires one copy operation into a FunctionRegistry by registering four lambdas that all share the
 * same copyAction, source, target and onError. Two of them pass a path and its attributes to
 * copyEntry. One passes a path and its exception to reportError. The last returns CONTINUE when no
 * exception came and otherwise reports it the same way.
 */
package unnamed

import java.nio.file.FileVisitResult
import java.nio.file.Path

import kotlin.io.path.CopyActionResult
import kotlin.io.path.OnErrorResult

internal class CopyTreeVisitorBuilder(
    private val copyAction: (zn0, Path, Path) -> CopyActionResult,
    private val source: Path,
    private val target: Path,
    private val onError: (Path, Path, Exception) -> OnErrorResult,
) {
    fun configureVisitor(copyActionVisitor: FunctionRegistry) {
        copyActionVisitor.addListener { p, attributes ->
            copyEntry(copyAction, source, target, onError, p, attributes)
        }

        copyActionVisitor.addErrorListener { file, attributes ->
            copyEntry(copyAction, source, target, onError, file, attributes)
        }

        copyActionVisitor.removeErrorListener { dir, ioException ->
            reportError(onError, source, target, dir, ioException)
        }

        copyActionVisitor.removeListener { directory, exception ->
            if (exception == null) FileVisitResult.CONTINUE
            else reportError(onError, source, target, directory, exception)
        }
    }
}
