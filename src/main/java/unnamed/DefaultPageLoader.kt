/*
 * An open internal class that inherits everything from DefaultPrivilegeHolder and adds no members.
 */
package unnamed

internal open class DefaultPageLoader : DefaultPrivilegeHolder()
