/*
 * Empty class private to this file, with no members or behavior.
 */
package unnamed

private class ReservedPlaceholder {

}
