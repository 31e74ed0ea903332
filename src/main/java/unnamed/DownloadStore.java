/*
 * Declares a breakpoint store contract that adds removal by id, end-of-task notice with its cause,
 * completion and dirty checks, breakpoint lookup, and per-block progress updates that may throw
 * IOException.
 */
package unnamed;

import com.liulishuo.okdownload.core.cause.EndCause;

import java.io.IOException;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;

public interface DownloadStore extends BreakpointInfoStore {

    void remove(int id);

    void onTaskEnd(int id, EndCause cause, Exception realCause);

    boolean isTaskCompleted(int id);

    BreakpointInfo getBreakpointInfo(int id);

    void updateBlockProgress(BreakpointInfo info, int blockIndex, long increaseBytes)
            throws IOException;

    boolean isDirty(int id);
}
