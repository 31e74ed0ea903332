/*
 * Declares an abstract subclass of BaseAbstractClass that adds no members.
 */
package unnamed

abstract class AbstractBase : BaseAbstractClass() {
}
