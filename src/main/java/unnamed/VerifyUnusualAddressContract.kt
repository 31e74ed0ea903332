package unnamed

/**
 * Only groups Listener and UnusualAddressView and declares no members of its own.
 */
class VerifyUnusualAddressContract {

    interface Listener {
    }

    interface UnusualAddressView : BaseView {
    }

}
