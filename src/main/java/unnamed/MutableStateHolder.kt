/*
 * Replaying flow that is also a collector, with direct offers, a value view and clearing.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

interface MutableStateHolder<T> : ReplayFlow<T>, FlowCollector<T> {


    fun offerValue(value: @UnsafeVariance T): Boolean

    fun getStateFlow(): ValueProvider<T>

    fun clearAll()
}
