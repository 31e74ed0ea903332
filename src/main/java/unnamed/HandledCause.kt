package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Exception wrapper that holds a cause, and allows to set its handled status.
 */
@Suppress("DEPRECATION", "OverridingDeprecatedMember")
internal open class HandledCause(
    @JvmField val cause: Throwable,
    handled: Boolean = false
) {

    /**
     * An Int rather than a Boolean, because AtomicIntegerFieldUpdater only works on a volatile int
     * field.
     */
    @Volatile
    private var _handled = if (handled) 1 else 0

    /**
     * Returns `true` if the cause was handled.
     */
    fun isHandled(): Boolean = _handled != 0

    /**
     * Marks the cause as handled.
     *
     * Returns `true` if marking succeed, otherwise returns `false` meaning that
     * [isHandled] could already be `true`.
     */
    fun markHandled(): Boolean = handledUpdater.compareAndSet(this, 0, 1)

    override fun toString(): String = "${ObjectDescriptions.classSimpleName(this)}[$cause]"
    private companion object {
        /**
         * Finds the field by the name "_handled", so renaming the property breaks this at class
         * load.
         */
        private val handledUpdater: AtomicIntegerFieldUpdater<HandledCause> =
            AtomicIntegerFieldUpdater.newUpdater<HandledCause>(HandledCause::class.java, "_handled")
    }
}
