/*
 * Wraps a TreeNode and renders it as Removed[node] in its string form.
 */
package unnamed

private class RemovedRef(@JvmField val ref: TreeNode) {
    override fun toString(): String = "Removed[$ref]"
}
