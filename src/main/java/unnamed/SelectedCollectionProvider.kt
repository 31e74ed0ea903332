package unnamed

/**
 * The screen that owns the current multi-choice selection hands it to its fragments and panels.
 */
interface SelectedCollectionProvider {
    fun providerSelectedCollection(): SelectionState
}
