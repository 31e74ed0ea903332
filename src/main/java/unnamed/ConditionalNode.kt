/*
 * A tree node that evaluates to null when its condition holds, and otherwise to the
 * condition-false sentinel.
 */
package unnamed

class ConditionalNode(ol: TreeNode, val condition: () -> Boolean): TreeNode.Node(ol) {

    override fun evaluate(affected: TreeNode): Any? {
        return if (this.condition()) null else Sentinels.getConditionFalse()
    }
}
