/*
 * ParentAwareNode that declines every child cancellation by returning false.
 */
package unnamed

import kotlinx.coroutines.Job

internal class ChildHandle(parent: Job?) : ParentAwareNode(parent) {
    override fun childCancelled(cause: Throwable): Boolean = false
}
