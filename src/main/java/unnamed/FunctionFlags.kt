/*
 * Adds inline, external, operator and infix flags to a callable type that redeclares isSuspend.
 */
package unnamed

import kotlin.jvm.internal.FunctionBase

interface FunctionFlags<R> : CallableMember<R>, FunctionBase<R> {
    override val isSuspend: Boolean
    val isInline: Boolean
    val isExternal: Boolean
    val isOperator: Boolean
    val isInfix: Boolean
}
