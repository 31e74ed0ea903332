/*
 * Gives RandomAdapter a separate java.util.Random for each thread. Each thread's instance is
 * created on its first read of delegate, so threads never share one generator.
 */
package unnamed

import java.util.Random

class RandomProvider : RandomAdapter(){
    private val randomHolder = RandomThreadLocal()

    override val delegate: Random
        get() = randomHolder.get()

    private class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
