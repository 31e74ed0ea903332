package unnamed

import kotlin.RequiresOptIn

/**
 * 实验性
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@RequiresOptIn
public annotation class ExperimentalApi2
