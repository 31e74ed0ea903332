/*
 * Holds a single process-wide flag that stays false until setGroup is called.
 */
package unnamed

object GroupState {
    private var group: Boolean = false
    fun setGroup(isGroup: Boolean) {
        this.group = isGroup
    }
    fun isGroup(): Boolean {
        return this.group
    }
}
