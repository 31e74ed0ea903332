/*
 * A private class named Placeholder26 with no members, visible only in this file.
 */
package unnamed

private class Placeholder26
