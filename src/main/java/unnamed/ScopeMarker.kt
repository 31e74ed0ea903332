/*
 * Marker interface extending ScopeBase without adding members.
 */
package unnamed

interface ScopeMarker : ScopeBase
