/*
 * Lazily yields the child jobs of a JobSupport from the state it holds when iteration starts. A
 * single child handle state yields that one child, an incomplete state walks its node list, and
 * any other state yields nothing.
 */
package unnamed

import kotlinx.coroutines.ChildHandleNode
import kotlinx.coroutines.Incomplete
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.Job

internal fun childrenSequence(parent: JobSupport): Sequence<Job> = sequence {
    when (val state = parent.state) {
        is ChildHandleNode -> yield(state.childJob)
        is Incomplete -> {
            val list = state.list ?: return@sequence
            // Walk the circular node list until it wraps back to its head
            var node = list.next as LockFreeLinkedListNode
            while (node != list) {
                if (node is ChildHandleNode) {
                    yield(node.childJob)
                }
                node = node.nextNode
            }
        }
    }
}
