/*
 * Source-only marker whose empty target list permits no use sites.
 */
package unnamed

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target()
annotation class SourceOnlyMarker
