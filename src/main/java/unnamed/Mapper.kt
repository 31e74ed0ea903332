/*
 * Declares an empty generic interface with two type parameters and no methods.
 */
package unnamed

interface Mapper<T, D>
