/*
 * Holds one immutable integer status value.
 */
package unnamed

class StatusCode(val status: Int)
