package unnamed

import kotlin.jvm.internal.FunctionBase

/**
 * Represents a function with four parameters
 *
 * @param <P1> parameter 1 type
 * @param <P2> parameter 2 type
 * @param <P3> parameter 3 type
 * @param <P4> parameter 4 type
 * @param <R> return type
 */
interface Function4<P1, P2, P3, P4, R> : FunctionBase<R> {

    /**
     * Invoke function
     * @param p1 parameter 1
     * @param p2 parameter 2
     * @param p3 parameter 3
     * @param p4 parameter 4
     * @return return value
     */
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
