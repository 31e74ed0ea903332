/*
 * Event data holding a from value that defaults to 1001, plus an empty companion object.
 */
package unnamed

data class UpgradeEvent(val from: Int = 1001) {
    companion object
}
