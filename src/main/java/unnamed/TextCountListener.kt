package unnamed

/**
 * GatInputView's name for the text-count listener; the same type as OnTextCountChangeListener.
 */
typealias TextCountListener = OnTextCountChangeListener
