/*
 * Internal concrete subclass of PlaceholderBase that adds no members.
 */
package unnamed

@InternalMarker
internal class PlaceholderImpl : PlaceholderBase()
