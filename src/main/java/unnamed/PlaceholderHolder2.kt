/*
 * An internal class annotated with w96 that declares no members.
 */
package unnamed

@w96
internal class PlaceholderHolder2
