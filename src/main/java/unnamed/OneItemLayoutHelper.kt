package unnamed

/**
 * The one-column layout helper (oj3, a LinearLayoutHelper) under the name single-row sections use.
 */
typealias OneItemLayoutHelper = oj3
