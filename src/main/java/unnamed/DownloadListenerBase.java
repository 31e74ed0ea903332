/*
 * Adapts okdownload listener callbacks into a DownloadProgressAssist. The constructor registers
 * this object as the assist's callback; task start and end, connect end, breakpoint,
 * from-beginning and fetch-end events are forwarded to the assist, and the remaining callbacks are
 * empty so subclasses may override them. Subclasses supply the Callback and AssistExtension
 * methods that the assist is given through setCallback.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.util.List;
import java.util.Map;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;

public abstract class DownloadListenerBase implements DownloadListener, DownloadProgressAssist.Callback, AssistExtension {
    public final DownloadProgressAssist delegate;

    public DownloadListenerBase(DownloadProgressAssist delegate) {
        this.delegate = delegate;
        // Runs in the constructor, so the assist already has its callback before any event is
        // forwarded to it.
        this.delegate.setCallback(this);
    }

    public DownloadListenerBase() {
        // The no-argument form gives each listener its own new assist.
        this(new DownloadProgressAssist());
    }

    @Override
    public final void taskStart(DownloadTask task) {
        delegate.taskStart(task);
    }

    @Override
    public final void taskEnd(DownloadTask task, EndCause cause,
                              Exception realCause) {
        delegate.taskEnd(task, cause, realCause);
    }

    @Override
    public void fetchStart(@NonNull DownloadTask task, int blockIndex,
                           long contentLength) {

    }

    @Override
    public void fetchProgress(@NonNull DownloadTask task,
                              int blockIndex, long increaseBytes) {

    }

    @Override
    public void fetchEnd(@NonNull DownloadTask task, int blockIndex, long contentLength) {
        // Only the finished block's contentLength reaches the assist, through fetchProgress; the
        // per-chunk fetchProgress above is empty, so the assist sees one report per completed
        // block, and the block index is dropped.
        delegate.fetchProgress(task, contentLength);
    }

    @Override
    public void downloadFromBreakpoint(@NonNull DownloadTask task, @NonNull BreakpointInfo info, @NonNull ResumeFailedCause cause) {
        delegate.downloadFromBreakpoint(task, info, cause);
    }

    @Override
    public void connectTrialStart(@NonNull DownloadTask task, @NonNull Map<String, List<String>> requestHeaderFields) {

    }

    @Override
    public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
        // Only the task is passed on; block index, response code and response headers are
        // discarded.
        delegate.connectEnd(task);
    }

    @Override
    public void downloadFromBeginning(@NonNull DownloadTask task, @NonNull BreakpointInfo info) {
        delegate.downloadFromBeginning(task, info);
    }

    @Override
    public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

    }

    @Override
    public void connectTrialEnd(@NonNull DownloadTask task, int responseCode, Map<String, List<String>> responseHeaderFields) {

    }

}
