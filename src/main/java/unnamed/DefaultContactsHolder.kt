/*
 * Open subclass of ContactsHolderBase that adds no members, so it can be instantiated or extended.
 */
package unnamed

open class DefaultContactsHolder : ContactsHolderBase()
