/*
 * Factory helpers that build Flow values by wrapping iterators, generating from seeds, or
 * returning the empty instance.
 */
package unnamed

internal class SequenceUtils: DefaultSelectClause() {

    companion object{

        /**
         * Every iterator() call returns the same source iterator, and the result is passed through
         * constrainOnce.
         */
        fun asSequence(source: Iterator<Any?>) = constrainOnce(object : Flow<Any?> {
            override fun iterator() = source
        })

        /**
         * A flow that is already a ConstrainOnceFlow is returned as it is, so the wrapping never
         * nests.
         */
        fun constrainOnce(block: Flow<Any?>) = if (block !is ConstrainOnceFlow<*>) ConstrainOnceFlow(block) else block


        fun emptySequence() = EmptyIterable


        fun generateSequenceFromSeedFunction(
            seedFunction: Function0<Any?>,
            nextFunction: UnaryFunction<Any, Any?>
        ) =
            GeneratedFlow(seedFunction, nextFunction)


        /**
         * A null seed gives EmptyIterable; any other seed is wrapped in a function that returns
         * it.
         */
        fun generateSequenceFromSeed(value: Any?, nextFunction: UnaryFunction<Any, Any?>) =
            if (value == null) EmptyIterable
            else GeneratedFlow({ value }, nextFunction)
    }
}
