package unnamed

import java.util.concurrent.atomic.AtomicLongFieldUpdater

class IdGenerator {
    @Volatile
    private var number: Long = 1

    private companion object {
        // updates the volatile field above by its name
        private val NUMBER_UPDATER = AtomicLongFieldUpdater.newUpdater(IdGenerator::class.java, "number")
    }

    /**
     * Atomic increment from 1, so the first id returned is 2.
     */
    fun nextId(): Long = NUMBER_UPDATER.incrementAndGet(this)
}
