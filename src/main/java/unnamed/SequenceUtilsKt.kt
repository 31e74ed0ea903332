/*
 * Untyped top-level functions that each forward their arguments unchanged to SequenceBuilders,
 * SequenceFactories or SequenceOperations. They return star-projected results, so callers receive
 * Any? elements.
 */
package unnamed

fun buildIterator(block: (Any?, Any?) -> Any?): Iterator<*> {
    return SequenceBuilders.buildIterator(block)
}

fun buildSequence(block: (Any?, Any?) -> Any?): Sequence<*> {
    return SequenceBuilders.buildSequence(block)
}

fun asSequence(iterator: Iterator<*>): Sequence<*> {
    return SequenceFactories.asSequence(iterator)
}

/**
 * Takes the seed as a function; the next overload takes the seed value itself, and both delegate
 * in the same way.
 */
fun generateSequence(seedFunction: () -> Any?, nextFunction: (Any?) -> Any?): Sequence<*> {
    return SequenceFactories.generateSequence(seedFunction, nextFunction)
}

fun generateSequence(seed: Any?, nextFunction: (Any?) -> Any?): Sequence<*> {
    return SequenceFactories.generateSequence(seed, nextFunction)
}

fun asIterable(sequence: Sequence<*>): Iterable<*> {
    return SequenceOperations.asIterable(sequence)
}

fun count(sequence: Sequence<*>): Int {
    return SequenceOperations.count(sequence)
}

fun drop(sequence: Sequence<*>, n: Int): Sequence<*> {
    return SequenceOperations.drop(sequence, n)
}

fun first(sequence: Sequence<*>): Any? {
    return SequenceOperations.first(sequence)
}

fun last(sequence: Sequence<*>): Any? {
    return SequenceOperations.last(sequence)
}

fun map(sequence: Sequence<*>, transform: (Any?) -> Any?): Sequence<*> {
    return SequenceOperations.map(sequence, transform)
}

/**
 * The predicate returns Any? rather than Boolean and is passed on unchanged.
 */
fun filter(sequence: Sequence<*>, predicate: (Any?) -> Any?): Sequence<*> {
    return SequenceOperations.filter(sequence, predicate)
}

fun toList(sequence: Sequence<*>): List<*> {
    return SequenceOperations.toList(sequence)
}
