/*
 * A class-only annotation kept in class files but not visible through runtime reflection.
 */
package unnamed

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
@jf4
@nj6
@rl5
@g66
@vh1
annotation class gu2
