/*
 * Declares an open floor holder that inherits all its behaviour from BaseFloorHolder.
 */
package unnamed

internal open class DefaultFloorHolder : BaseFloorHolder()
