/*
 * Binary-retained annotation whose empty target list allows no declaration target.
 */
package unnamed

@Retention(AnnotationRetention.BINARY)
@Target()
annotation class EmptyTargetMarker
