/*
 * Abstract subclass of BaseState that declares no members or behavior of its own.
 */
package unnamed

abstract class AbstractResourceHolder : BaseState()
