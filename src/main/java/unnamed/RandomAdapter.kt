/*
 * Adapts a java.util.Random to kotlin.random.Random. Each override forwards to the delegate
 * supplied by the subclass, so seeding and thread behavior are those of that delegate.
 */
package unnamed

import kotlin.random.Random

/**
 * A [Random] that delegates all of its methods to a [java.util.Random].
 */
public abstract class RandomAdapter: kotlin.random.Random()  {

    /** Retrieve the RNG in the implementation-specific form */
    public abstract val delegate: java.util.Random

    override fun nextInt(): Int {
        return delegate.nextInt()
    }

    /**
     * The value must be positive, since java.util.Random.nextInt(bound) throws
     * IllegalArgumentException otherwise. Results fall in 0 until until.
     */
    override fun nextInt(until: Int): Int {
        return delegate.nextInt(until)
    }

    override fun nextBits(bitCount: Int) =
        delegate.nextInt().lowestBitsMask(bitCount)

    override fun nextBoolean(): Boolean {
        return delegate.nextBoolean()
    }

    /**
     * The caller's array is filled in place, and that same instance is returned.
     */
    override fun nextBytes(array: ByteArray): ByteArray {
        delegate.nextBytes(array)
        return array
    }

    override fun nextDouble(): Double {
        return delegate.nextDouble()
    }

    override fun nextFloat(): Float {
        return delegate.nextFloat()
    }

    override fun nextLong(): Long {
        return delegate.nextLong()
    }
}
