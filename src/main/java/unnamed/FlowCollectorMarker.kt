/*
 * Marker interface extending SuspendMarkerBase without adding members.
 */
package unnamed

internal interface FlowCollectorMarker : SuspendMarkerBase
