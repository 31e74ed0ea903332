/*
 * Keeps an untyped value that starts as null; toString reports whether it has been set yet.
 */
package unnamed

private class NotNullValueProperty<T> : ChannelPort<Any?, T> {
    private var value: Any? = null

    override fun toString(): String = "NotNullProperty(${if (value != null) "value=$value" else "value not initialized yet"})"
}
