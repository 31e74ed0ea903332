/*
 * Private interface extending java.lang.reflect.Type without adding members.
 */
package unnamed

import java.lang.reflect.Type

@kotlin.b
private interface TypeMarker : Type
