package unnamed

/**
 * Each is one shared instance, created once at load time.
 */
val conditionFalse: Any = SymbolWrapper("CONDITION_FALSE")

val listEmpty: Any =  SymbolWrapper("LIST_EMPTY")

// Returns the node held by a removed reference, otherwise this value as a node.
fun Any.unwrapValue(): TreeNode =
    (this as? RemovedRef)?.ref ?: (this as TreeNode)
