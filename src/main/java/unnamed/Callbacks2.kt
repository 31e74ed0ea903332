package unnamed

/**
 * Only groups Listener and Handler2 and declares no members of its own.
 */
class Callbacks2 {

    interface Listener {
    }

    interface Handler2 : BaseView {
    }

}
