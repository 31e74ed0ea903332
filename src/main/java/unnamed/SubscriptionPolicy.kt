package unnamed

/**
 * Policy that turns a subscription count into a flow.
 */
interface SubscriptionPolicy {
    /**
     * Both strategies are created once and shared by every caller.
     */
    companion object {
        /**
         * A default (eager) sharing strategy
         */
        val defaultStrategy: SubscriptionPolicy = EagerSharingStrategy()

        /**
         * An alternative (lazy) sharing strategy
         */
        val optionalStrategy: SubscriptionPolicy = LazilyStartedPolicy()
    }

    /**
     * Builds the resulting flow from [subscriptionCount].
     */
    fun doAsync(subscriptionCount: ValueProvider): Flow<*>
}
