/*
 * Holds two final references with value-based equality, a hash of both, and a string form.
 */
package unnamed;

import java.util.Objects;

public class ObjectPair<F, S> {
    public final Object first;
    public final Object second;

    public ObjectPair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static ObjectPair of(Object first, Object second) {
        return new ObjectPair<>(first, second);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObjectPair))
            return false;
        ObjectPair<?, ?> pair = (ObjectPair<?, ?>) o;
        // Parts are compared null-safely and type parameters are ignored, so pairs with equal
        // contents are equal.
        return Objects.equals(pair.first, first) && Objects.equals(pair.second, second);
    }

    @Override
    public int hashCode() {
        // XOR gives swapped pairs the same hash, e.g. (a, b) and (b, a); a null part counts as 0.
        return (first == null ? 0 : first.hashCode()) ^
                (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
