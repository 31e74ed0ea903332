@file:JvmName("EmitterHolder")

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

// FlowCollector.emit as a plain three-argument function: (collector, value, continuation)
@Suppress("UNCHECKED_CAST")
val emitFunction = FlowCollector<Any?>::emit as (FlowCollector<Any?>, Any?, Continuation<Unit>) -> Any?
