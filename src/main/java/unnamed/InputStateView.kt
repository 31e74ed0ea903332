package unnamed

/** GatMultiInputView's name for [InputState]: focus, normal and error state of an input view. */
typealias InputStateView = InputState
