package unnamed

/**
 * A class marker kept from the compiled app, under its shrunk name; nothing in the app reads it.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class pm5
