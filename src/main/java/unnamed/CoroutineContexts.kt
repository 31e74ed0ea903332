/*
 * Gathers four shared values under one object so callers can read them by name.
 */
package unnamed

object CoroutineContexts {
    @JvmStatic
    val defaultContext: do0 = sz0.g

    @JvmStatic
    val mainContext: do0 = qy0.b

    val ioContext: do0 = uu6.a

    @JvmStatic
    val emptyStore: xq3
        get() = zq3.b
}
