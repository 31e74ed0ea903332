package unnamed

/**
 * Passing the same throwable does nothing, because a throwable cannot suppress itself.
 */
fun Throwable.addSuppressedException(exception: Throwable) {
    // A throwable cannot suppress itself
    if (this !== exception) DepartmentHolder.instance.addSuppressed(this, exception)
}
