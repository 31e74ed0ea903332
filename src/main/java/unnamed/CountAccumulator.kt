package unnamed

import kotlin.coroutines.CoroutineContext

internal object CountAccumulator : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(p1: Any?, element: CoroutineContext.Element): Any? {
        if (element is StatefulComponent<*>) {
            // A non-Int accumulator is the one element found so far, counting as 1. Folds go 0,
            // element, 2, 3.
            val count = p1 as? Int ?: 1
            // A zero count is replaced by the element itself
            return if (count == 0) element else count + 1
        }
        return p1
    }
}
