package unnamed

/**
 * Posted on the bus when the home apps' red marks or rest state change, so pages showing apps
 * redraw them.
 */
open class BusEvent(
    val isRedMaskShown: Boolean = false,
    val isRestRequired: Boolean = false,
)
