package unnamed

/**
 * The private constructor blocks outside instances; the class adds nothing to PlainHolder.
 */
class UtilityHolder4 private constructor() : PlainHolder()
