/*
 * Three-argument function type built on Kotlin's FunctionBase.
 */
package unnamed

import kotlin.jvm.internal.FunctionBase

interface TripleFunction<P1,P2,P3, out R>: FunctionBase<R>{
    fun  invoke(p1:P1,p2:P2,p3:P3):R
}
