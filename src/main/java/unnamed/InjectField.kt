package unnamed

/**
 * Marks a field that the page's injection fills.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FIELD)
annotation class InjectField
