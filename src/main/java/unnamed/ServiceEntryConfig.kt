/*
 * Holds an entry type plus two flags, both false by default.
 */
package unnamed

class ServiceEntryConfig(val type: Int, val hasCustomerServiceEntry: Boolean = false, val hasEncourages: Boolean = false) {
    companion object
}
