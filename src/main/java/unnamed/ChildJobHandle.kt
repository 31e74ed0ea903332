/*
 * Links a child to the job returned by parentJob(). When invoked, it attaches the child to that
 * job, and it forwards child cancellations to it.
 */
package unnamed

import kotlinx.coroutines.ChildJob

class ChildJobHandle(private val childJob: ParentAttachable): AbstractResourceHolder(), ChildJob {

    override fun invoke(cause: Throwable?) {
        childJob.attachToParentJob(parentJob())
    }

    override fun childCancelled(cause: Throwable): Boolean {
        return parentJob().cancelChild(cause)
    }

    override val parent: JobParent get() = parentJob()
}
