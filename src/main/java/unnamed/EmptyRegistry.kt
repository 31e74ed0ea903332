/*
 * Registry implementation with no body beyond an empty companion object.
 */
package unnamed

class EmptyRegistry : Registry {
    companion object
}
