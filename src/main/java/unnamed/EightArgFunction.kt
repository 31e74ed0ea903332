/*
 * Typed marker for functions of eight parameters returning R, built on FunctionBase.
 */
package unnamed

import kotlin.jvm.internal.FunctionBase

interface EightArgFunction<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, out R> : FunctionBase<R>
