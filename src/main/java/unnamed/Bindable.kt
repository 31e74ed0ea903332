package unnamed

/**
 * Marks a page's field that holds one of its route parameters (for example the employee id of
 * /contacts/employee_info); the page still reads the value from its intent itself.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FIELD)
annotation class Bindable
