/*
 * Singleton state tag whose toString gives the text Active.
 */
package unnamed

internal object ActiveState : StateTag {
    override fun toString(): String = "Active"
}
