package unnamed

/**
 * Q only appears in input position, so the scope is contravariant in it.
 */
interface SelectScope<in Q> {
    /**
     * Registers [block] with the given [select].
     */
    fun registerClause(select: SelectSubscriber<Any?>, block: ClauseBlock)
}
