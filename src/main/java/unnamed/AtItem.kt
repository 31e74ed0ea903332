package unnamed

/**
 * The organisation row at the top of the contacts home list (section '@').
 */
class AtItem
