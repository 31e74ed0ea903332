package unnamed

/**
 * Open but empty; it declares nothing for subclasses (Holder, UtilityHolder) to inherit.
 */
open class HolderBase
