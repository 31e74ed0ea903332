/*
 * A three-argument path error callback that ignores both paths and rethrows the exception it
 * receives.
 */
package unnamed

internal object RethrowingPathErrorHandler : TripleFunction<java.nio.file.Path, java.nio.file.Path,
  Exception, Any?> {
  override fun invoke(
    source: java.nio.file.Path,
    target: java.nio.file.Path,
    exception: Exception,
  ): Nothing = throw exception
}
