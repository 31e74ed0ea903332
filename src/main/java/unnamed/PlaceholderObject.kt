/*
 * Singleton object with no members, so it carries no state.
 */
package unnamed

object PlaceholderObject{
}
