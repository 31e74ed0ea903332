/*
 * Base class for main dispatchers. Its toString names this instance "Dispatchers.Main" or
 * "Dispatchers.Main.immediate" by identity against e41.c(); otherwise it joins the two us0 values
 * with "@".
 */
package unnamed

public abstract class MainDispatcher : do0() {
    override fun limitedParallelism(parallelism: Int): do0 {
        ij3.a(parallelism)
        return this
    }

    /**
     * Immediate variant of this dispatcher; implementations may throw [UnsupportedOperationException].
     */
    public abstract val immediate: MainDispatcher

    override fun toString(): String = describeMainDispatcher() ?: "${us0.a(this)}@${us0.b(this)}"

    private fun describeMainDispatcher(): String? {
        val main = e41.c()
        if (this === main) {
            return "Dispatchers.Main"
        }
        // An implementation without an immediate variant throws here. That is treated as no match,
        // so toString does not fail.
        val mainImmediate = try {
            main.immediate
        } catch (e: UnsupportedOperationException) {
            null
        }
        if (this === mainImmediate) {
            return "Dispatchers.Main.immediate"
        }
        return null
    }
}
