package unnamed

/**
 * The e-card pages' side of [ECardsContract], under the name the activities implement.
 */
interface ElectronicCardsContract {

    interface ElectronicCardsView : ECardsContract.View
}
