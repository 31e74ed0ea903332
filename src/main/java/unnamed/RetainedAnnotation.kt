/*
 * Opt-in marker whose use without opting in fails compilation; it is kept in class files only.
 */
package unnamed

@Retention(AnnotationRetention.BINARY)
@Experimental(level = Experimental.Level.ERROR)
@Documented
public annotation class RetainedAnnotation
