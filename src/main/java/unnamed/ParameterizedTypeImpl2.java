package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * a {@link ParameterizedType} implementation.
 *
 */
public class ParameterizedTypeImpl2 implements ParameterizedType {

    public final Type rawType;
    public final Type ownerType;
    public final Type[] typeArguments;

    /**
     * The arguments come in a different order from the getters: arguments, owner, raw.
     */
    public ParameterizedTypeImpl2(Type[] typeArguments, Type ownerType, Type rawType) {
        this.typeArguments = typeArguments;
        this.ownerType = ownerType;
        this.rawType = rawType;
    }

    /**
     * Matches only this exact class, so an equal JDK ParameterizedType never compares equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ParameterizedTypeImpl2 that = (ParameterizedTypeImpl2) o;

        // The arrays are compared element by element, in order. Two null arrays are equal.
        if (!Arrays.equals(typeArguments, that.typeArguments)) return false;
        if (ownerType != null ? !ownerType.equals(that.ownerType) : that.ownerType != null)
            return false;
        return rawType != null ? rawType.equals(that.rawType) : that.rawType == null;
    }

    /**
     * Returns the stored array itself, so writes to it change equals and hashCode.
     */
    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments;
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    /**
     * Uses the same fields as equals, and null parts count as 0.
     */
    @Override
    public int hashCode() {
        int result = typeArguments != null ? Arrays.hashCode(typeArguments) : 0;
        result = 31 * result + (ownerType != null ? ownerType.hashCode() : 0);
        result = 31 * result + (rawType != null ? rawType.hashCode() : 0);
        return result;
    }
}
