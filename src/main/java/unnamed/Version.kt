/*
 * Represents a major.minor.patch version packed into one Int that drives ordering, equality and
 * hashing. Each part must be 0 to 255.
 */
package unnamed

@MustBeDocumented
public class Version(public val major: Int, public val minor: Int, public val patch: Int) :
    Comparable<Version> {

    public companion object {

        @JvmField
        public val CURRENT: Version = currentVersion()


    }

    /**
     * pack runs during construction, so an out-of-range part makes the constructor throw
     * IllegalArgumentException.
     */
    private val packed: Int = pack(major, minor, patch)

    public constructor(major: Int, minor: Int) : this(major, minor, 0)

    /**
     * Subtraction cannot overflow because packed values stay within 0 to 0xFFFFFF; only the sign
     * of the result matters.
     */
    override fun compareTo(other: Version): Int = packed - other.packed

    private fun pack(major: Int, minor: Int, patch: Int): Int {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }
        // 1.2.3 packs to 65536 + 512 + 3 = 66051, so a higher major always outranks any minor or
        // patch.
        return major.shl(16) + minor.shl(8) + patch
    }

    override fun equals(other: Any?): Boolean = (this === other) || (other is Version && this.packed == other.packed)

    override fun hashCode(): Int = packed

    override fun toString(): String = StringBuilder().append(major).append('.').append(minor).append('.').append(patch).toString()
}
