package unnamed

/**
 * Base mutable set whose size is provided by subclasses.
 */
@MustBeDocumented
abstract class SizedAbstractSet<E> : java.util.AbstractSet<E>(), MutableSet<E> {
    /**
     * Redeclared abstract so every subclass must supply its own size.
     */
    abstract override val size: Int
}
