/*
 * A marker annotation kept only in source, whose empty target list allows no element.
 */
package unnamed

@Retention(AnnotationRetention.SOURCE)
@Target()
internal annotation class SourceOnlyMarker3
