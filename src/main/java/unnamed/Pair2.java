package unnamed;

import java.util.Objects;

/**
 * Immutable pair whose fields are typed Object. Equality ignores the type parameters.
 */
public class Pair2<F, S> {
    public final Object first;
    public final Object second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static Pair2 of(Object first, Object second) {
        return new Pair2<>(first, second);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair2))
            return false;
        Pair2<?, ?> pair2 = (Pair2<?, ?>) o;
        return Objects.equals(pair2.first, first) && Objects.equals(pair2.second, second);
    }

    /**
     * XOR makes (a, b) and (b, a) hash alike, and two equal values hash to 0.
     */
    @Override
    public int hashCode() {
        return (first == null ? 0 : first.hashCode()) ^
                (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
