/*
 * Declares an empty internal class that has no members.
 */
package unnamed

internal class EmptyStub2
