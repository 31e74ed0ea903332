/*
 * Reads, replaces and binds a value of type E; bindValue may return null.
 */
package unnamed

interface ValueHolder<E> {
    fun getValue(): E
    fun setValue(value: E)
    fun bindValue(value: E, otherOp: TreeNode.Operation): SymbolWrapper?
}
