/*
 * Empty class private to this file, with no body or behavior.
 */
package unnamed

private class UtilityPlaceholder
