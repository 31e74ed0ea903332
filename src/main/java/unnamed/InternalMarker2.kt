/*
 * Declares the annotation mi4, kept in class files but not at runtime, with no permitted targets.
 */
package unnamed

@Retention(AnnotationRetention.BINARY)
@Target()
@nj6
@rl5
public annotation class mi4
