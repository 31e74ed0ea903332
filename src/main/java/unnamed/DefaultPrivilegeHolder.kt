/*
 * Open subclass of PrivilegeHolderBase that adds no members, so it can be instantiated or
 * extended.
 */
package unnamed

open class DefaultPrivilegeHolder : PrivilegeHolderBase()
