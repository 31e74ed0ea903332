/*
 * Declares a function-base interface whose implementers must supply their own arity.
 */
package unnamed

import kotlin.jvm.internal.FunctionBase

interface ArityFunction<R> : FunctionBase<R> {
    override val arity: Int
}
