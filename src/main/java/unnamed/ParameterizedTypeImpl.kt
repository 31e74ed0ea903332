/*
 * Implements ParameterizedType from a raw class, an optional owner and a list of arguments, with
 * value-based equality and a readable name.
 */
package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Arrays

class ParameterizedTypeImpl(
    private val rawType: Class<*>,
    private val ownerType: Type?,
    typeArguments: List<Type>
) : ParameterizedType, TypeMarker {
    private val actualTypeArguments: Array<Type> = typeArguments.toTypedArray()

    override fun getOwnerType(): Type? {
        return ownerType
    }

    override fun getRawType(): Type {
        return rawType
    }

    override fun getActualTypeArguments(): Array<Type> {
        return actualTypeArguments
    }

    /**
     * Any ParameterizedType implementation counts as equal when the raw type, the owner and the
     * arguments all match element by element.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is ParameterizedType -> {
                rawType == other.rawType &&
                        ownerType == other.ownerType &&
                        Arrays.equals(actualTypeArguments, other.actualTypeArguments)
            }

            else -> false
        }
    }

    override fun getTypeName(): String {
        return buildString {
            ownerType?.also {
                // With an owner, the name is the owner's string, a literal "$", then the raw
                // class's simple name.
                append("${typeToString(it)}$${rawType.simpleName}")
            } ?: append(
                typeToString(rawType)
            )

            if (actualTypeArguments.isNotEmpty()) {
                // The arguments are joined with the default ", " separator, so two arguments A and
                // B give "<A, B>" after each passes through typeToString.
                actualTypeArguments.joinTo(
                    this,
                    prefix = "<",
                    postfix = ">"
                ) { typeToString(it) }
            }
        }
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for a missing owner, so that case does not throw.
        return rawType.hashCode() xor ownerType.hashCode() xor Arrays.hashCode(actualTypeArguments)
    }

    override fun toString() = typeName
}
