package unnamed

/**
 * 可读写属性
 */
public interface MutableProperty<T : Any, V> : MemberProperty<T, V>, WritableProperty<V> {
    /**
     * 设置属性值的方法
     */
    override val setter: SetterFunction<T, V>

    /**
     * 以接收者 [T] 和新值 [V] 为参数的 setter
     */
    public interface SetterFunction<T : Any, V> :
        WritableProperty.WritableSetter<V>, BinaryFunction<T, V, Unit>

    /**
     * Marker declares no members.
     */
    public class Marker
}
