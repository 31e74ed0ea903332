/*
 * Implements reflection's WildcardType from one optional upper bound and one optional lower bound.
 * A missing upper bound reads as Object, and STAR, with neither bound, prints as "?". Equality and
 * hashing compare the bound arrays, so this type equals any WildcardType with the same bounds.
 */
package unnamed

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

private class WildcardTypeImpl(
    private val upperBound: Type?,
    private val lowerBound: Type?
) : WildcardType, TypeMarker {
    override fun getUpperBounds(): Array<Type> {
        return arrayOf(upperBound ?: Any::class.java)
    }

    override fun getLowerBounds(): Array<Type> {
        return lowerBound?.let { arrayOf(lowerBound) as Array<Type> } ?: emptyArray<Type>()
    }

    override fun getTypeName(): String {
        return when {
            // A lower bound wins: with one set, the name is always "? super …", whatever the upper
            // bound is.
            lowerBound != null -> "? super ${renderTypeName(lowerBound)}"
            upperBound == null || upperBound == Any::class.java -> "?"
            else -> "? extends ${renderTypeName(upperBound)}"
        }
    }

    override fun equals(other: Any?): Boolean {
        return (other is WildcardType) && upperBounds.contentEquals(other.upperBounds) && lowerBounds.contentEquals(other.lowerBounds)
    }

    override fun hashCode(): Int {
        return upperBounds.contentHashCode() xor lowerBounds.contentHashCode()
    }

    override fun toString(): String {
        return typeName
    }

    companion object {
        val STAR = WildcardTypeImpl(null, null)
    }
}
