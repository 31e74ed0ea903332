package unnamed

/**
 * Marks a class whose calls the build's tracing instrumentation records; it changes nothing at run
 * time.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class Instrumented
