/*
 * Opt-in marker: using annotated classes or functions without opting in fails compilation.
 */
package unnamed

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
annotation class ExperimentalMarker
