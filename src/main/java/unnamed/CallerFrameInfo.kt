/*
 * One frame in a chain, linking to its caller frame and stack element.
 */
package unnamed

@ApiMarker
public interface CallerFrameInfo {
    val callerFrame: CallerFrameInfo?

    val stackTraceElement: StackTraceElement?
}
