/*
 * Declares attaching a managed job to a possibly null parent job.
 */
package unnamed

@ExperimentalJobApi
@InternalJobApi
interface ParentAttachable : ManagedJob {

    class AttachMarker

    fun attachToParentJob(parentJob: CancellableJob?)
}
