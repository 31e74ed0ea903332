/*
 * A class extending HolderBase whose private constructor keeps outside code from creating
 * instances.
 */
package unnamed

class Holder private constructor() : HolderBase()
