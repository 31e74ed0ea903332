/*
 * Declares a UtilityBase subclass that outside code cannot construct.
 */
package unnamed

class UtilityHolder2 private constructor() : UtilityBase()
