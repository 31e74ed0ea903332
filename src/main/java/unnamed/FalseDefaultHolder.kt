/*
 * A LockFreeQueue of SubmittedTask items whose constructor flag is fixed to false.
 */
package unnamed

internal class FalseDefaultHolder : LockFreeQueue<SubmittedTask>(false)
