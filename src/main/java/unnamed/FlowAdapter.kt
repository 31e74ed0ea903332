/*
 * Lets subclasses recognise supported flow objects and supply their collectors.
 */
package unnamed

import kotlin.coroutines.Continuation

abstract class FlowAdapter<F : Any> {
    abstract fun supportsFlow(flow: Any): Boolean
    abstract fun collectorsFor(flow: Any): Array<Continuation<F>?>
}
