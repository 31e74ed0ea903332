package unnamed

/** A function of two arguments, as Kotlin's (P1, P2) -> R. */
typealias BinaryFunction<P1, P2, R> = (P1, P2) -> R
