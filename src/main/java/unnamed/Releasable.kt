/*
 * Single-method interface: implementers provide one dispose() call with no arguments and no
 * result.
 */
package unnamed

interface Releasable {

    fun dispose()

}
