/*
 * Receives the stages of an OkDownload task: its start and end, and a trial connection. It also
 * learns whether the download resumes from a breakpoint or restarts, and gets per-block connect
 * and fetch events keyed by blockIndex.
 */
package unnamed;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.util.Map;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;

public interface DownloadListener {

    void fetchEnd(DownloadTask task, int blockIndex, long contentLength);

    void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes);

    void fetchStart(DownloadTask task, int blockIndex, long contentLength);

    void connectEnd(DownloadTask task, int blockIndex, int responseCode,
            Map responseHeaderFields);

    void connectStart(DownloadTask task, int blockIndex,
            Map requestHeaderFields);

    void connectTrialEnd(DownloadTask task, int responseCode,
            Map responseHeaderFields);

    void connectTrialStart(DownloadTask task, Map requestHeaderFields);

    /**
     * The restart callback carries the BreakpointInfo in use and a ResumeFailedCause saying why
     * resuming was not possible.
     */
    void downloadFromBeginning(DownloadTask task, BreakpointInfo info,
            ResumeFailedCause cause);

    void downloadFromBreakpoint(DownloadTask task, BreakpointInfo info);

    void taskEnd(DownloadTask task, EndCause cause, Exception realCause);

    void taskStart(DownloadTask task);
}
