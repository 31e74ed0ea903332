/*
 * Reflection Type for an array of the given element type. Equality and hashing use only the
 * component type, so this equals any GenericArrayType with an equal component type.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

@kotlin.b
internal class GenericArrayTypeImpl(
    private val elementType: Type,
) : GenericArrayType, NamedType {
    override fun getGenericComponentType(): Type = elementType

    override fun getTypeName(): String = "${elementType.typeToString()}[]"

    override fun equals(other: Any?): Boolean =
        other is GenericArrayType && (this as GenericArrayType).genericComponentType == other.genericComponentType

    override fun hashCode(): Int = getGenericComponentType().hashCode()

    override fun toString(): String = getTypeName()
}
