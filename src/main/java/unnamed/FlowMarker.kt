/*
 * Marker interface extending MarkerBase without adding members.
 */
package unnamed

interface FlowMarker : MarkerBase
