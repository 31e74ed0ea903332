package unnamed

/**
 * Marks a class that the app uses as a single shared instance.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class SingletonMarker
