package unnamed

/**
 * P1 is contravariant and R is covariant, so function types widen naturally.
 */
public interface Function1<in P1, out R> : Function<R> {
    /** Invokes the function with the specified argument. */
    public operator fun invoke(p1: P1): R
}
