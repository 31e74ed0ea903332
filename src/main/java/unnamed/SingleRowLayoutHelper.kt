package unnamed

/**
 * The one-row layout helper (oj3, a SingleLayoutHelper) under the name single-row sections use.
 */
typealias SingleRowLayoutHelper = oj3
