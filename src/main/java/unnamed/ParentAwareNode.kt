/*
 * A terminal node that attaches to its parent on creation. It records once whether any ancestor
 * reached through ChildJobHandle links is flagged, and isFlagged returns that stored answer.
 */
package unnamed

@TypeAndMethodMarker
open class ParentAwareNode(parent: ParentNode?) : BaseNode(true), Registry2 {


    private val flagged: Boolean

    init {
        setParent(parent)
        flagged = hasFlaggedAncestor()
    }


    /**
     * 判断直系父节点链中是否包含flagged类型节点
     */
    private fun hasFlaggedAncestor(): Boolean {
        var handle = this.job() as? ChildJobHandle
        var m: BaseNode? = handle?.parent()
        while (m != null) {
            if (m.isFlagged()) {
                return true
            }
            // The walk returns true at the first flagged ancestor and stops at the first ancestor
            // whose job is not a ChildJobHandle.
            handle = m.job() as? ChildJobHandle ?: break
            m = handle?.parent()
        }
        return false
    }

    override fun isFlagged(): Boolean {
        return flagged
    }

    override fun isTerminal(): Boolean {
        return true
    }
}
