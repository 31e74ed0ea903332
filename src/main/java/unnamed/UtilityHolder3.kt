/*
 * Declares a BaseUtilityHolder subclass whose private constructor blocks outside instantiation.
 */
package unnamed

class UtilityHolder3 private constructor() : BaseUtilityHolder()
