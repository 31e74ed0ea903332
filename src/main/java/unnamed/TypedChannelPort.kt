package unnamed

/**
 * 类型化接口
 */
interface TypedChannelPort<T, V> : PropertyDelegate<T, V>
