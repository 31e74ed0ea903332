/*
 * Callback contract for okdownload progress. Implementers are told when a DownloadTask starts and
 * ends, when its BreakpointInfo is ready, and when resuming from a breakpoint fails.
 */
package unnamed;

import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;

public interface DownloadStatusListener {

    //开始下载
    void onTaskStart(com.liulishuo.okdownload.DownloadTask task);

    //下载完成
    void onTaskEnd(com.liulishuo.okdownload.DownloadTask task, EndCause cause, Exception realCause);

    void onInfoReady(com.liulishuo.okdownload.DownloadTask task, BreakpointInfo info);

    void onResumeFailed(com.liulishuo.okdownload.DownloadTask task, BreakpointInfo info, ResumeFailedCause failedCause);

}
