/*
 * HolderBase subclass with only a private constructor, so it cannot be instantiated from outside.
 */
package unnamed

class UtilityHolder private constructor() : HolderBase()
