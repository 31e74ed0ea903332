/*
 * Callback that, when invoked, hands the source's continuation and the stored block to the owner's
 * dispatch.
 */
package unnamed

import kotlin.coroutines.Continuation

internal class DispatchLambda(private val owner: Dispatcher, private val source: SelectSource<Any?>, private val block: Function1<Continuation<Any?>,Any?>) : Function0<Unit> {
    override  fun invoke() = invoke2()

    fun invoke2(){
        owner.dispatch(
                source.getContinuation(),
                block
        )

    }
}
