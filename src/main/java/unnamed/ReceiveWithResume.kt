/*
 * A channel operation that carries a value it already holds and resumes a waiting continuation.
 * prepareOp tries the resume; on success it completes any other op and returns RESUME_TOKEN.
 * execute then finishes the resume with that token, and resumeClosed fails the continuation with
 * the close cause.
 */
package unnamed

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.channels.Closed

open class ReceiveWithResume<E : Any?>(
    private val pollValue: E,
    private val continuation: CancellableContinuation2<Unit>,
) :
    CloseableOperation() {
    override fun takeResult(): E = pollValue
    override fun execute() = continuation.completeResumeToken(RESUME_TOKEN)
    override fun resumeClosed(closed: Closed) = continuation.resumeWithException(closed.closeCause)
    override fun prepareOp(otherOp: TreeNode.Op?): SymbolWrapper? {
        continuation.tryResume(Unit, otherOp?.value)
            ?: return null
        otherOp?.complete()
        return RESUME_TOKEN
    }

    override fun toString(): String =
        "${DebugStrings.className(this)}@${DebugStrings.identityHex(this)}(${takeResult()})"
}
