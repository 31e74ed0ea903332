package unnamed

/** GatMultiInputView's name for [InputLayout]: the view that holds the content EditText and its label. */
typealias InputContentView = InputLayout
