/*
 * Open internal subclass of DefaultFloorHolder that adds no members of its own.
 */
package unnamed

internal open class DefaultSubclass2 : DefaultFloorHolder()
