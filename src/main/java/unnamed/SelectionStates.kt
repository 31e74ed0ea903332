package unnamed

/**
 * Marker values used by the selection logic.
 */
object SelectionStates {

    /**
     * Each marker is a distinct object meant to be compared by reference.
     */
    val notSelected: Any = SymbolWrapper("NOT_SELECTED")

    val alreadySelected: Any = SymbolWrapper("ALREADY_SELECTED")

    val undecided: Any = SymbolWrapper("UNDECIDED")

    val resumed: Any = SymbolWrapper("RESUMED")

    val sentinel = IdGenerator()

}
