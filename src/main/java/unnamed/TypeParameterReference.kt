/*
 * Describes a type parameter by container, name and variance, with upper bounds built lazily and
 * text formatted in Kotlin source style.
 */
package unnamed

import kotlin.reflect.KType
import kotlin.reflect.KVariance

class TypeParameterReference(
    private val container: Any?,
    name: String,
    variance: KVariance,
    private val isReified: Boolean
) : KTypeParameter {
    override val name: String = name
    override val variance: KVariance = variance

    @Volatile
    private var upperBoundsCache: List<KType>? = null

    /**
     * Defaults to a single bound of Any and caches it; concurrent first reads may each build a
     * list.
     */
    override val upperBounds: List<KType>
        get() = upperBoundsCache
            ?: listOf(Any::class.java.toKType()).also { upperBoundsCache = it }

    /**
     * Variance and isReified are ignored, so two references differ only by container or name.
     */
    override fun equals(other: Any?) =
        other is TypeParameterReference && container == other.container && name == other.name

    override fun hashCode(): Int = (container?.hashCode() ?: 0) * 31 + name.hashCode()

    override fun toString(): String = format(this)

    companion object {

        fun format(typeParameter: KTypeParameter): String {
            val builder = StringBuilder()
            // An OUT parameter named T formats as "out T"; INVARIANT adds no prefix.
            when (typeParameter.variance) {
                KVariance.INVARIANT -> {
                }
                KVariance.IN -> builder.append("in ")
                KVariance.OUT -> builder.append("out ")
            }
            builder.append(typeParameter.name)

            return builder.toString()
        }
    }
}
