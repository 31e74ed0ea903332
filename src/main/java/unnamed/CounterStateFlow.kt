/*
 * Keeps an Int counter as the flow's last replayed value; tryAdd offers that value plus its
 * argument, and reads and additions both lock on this instance.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow

internal class CounterStateFlow(
    initialValue: Int
) : SharedFlowBase<Int>(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST),
    ValueProvider<Int> {

    override val value: Int
        get() = synchronized(this) { (lastReplayedValue() as Number).toInt() }

    init {
        offerValue(initialValue)
    }

    fun tryAdd(value: Int): Boolean =
        synchronized(this) { offerValue((lastReplayedValue() as Number).toInt() + value) }
}
