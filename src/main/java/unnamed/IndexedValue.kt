package unnamed

/**
 * A value together with its index.
 * @property index the index of the corresponding value.
 */
class IndexedValue<T>(val index: Int, val value: T) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Any IndexedValue passes this check. Its value is compared with equals, so the type
        // argument never matters.
        if (other !is IndexedValue<*>) return false
        other as IndexedValue<T>

        if (index != other.index) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = index.hashCode()
        // A null value hashes as 0; for example, index 2 with null gives 62.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "IndexedValue(index=$index, value=$value)"
}
