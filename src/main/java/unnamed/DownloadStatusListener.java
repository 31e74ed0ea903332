package unnamed;

import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;

/**
 * Callbacks across a download task's life: start, end with its cause, breakpoint info and resume
 * failure.
 */
public interface DownloadStatusListener {

    //开始下载
    void onTaskStart(com.liulishuo.okdownload.b task);

    //下载完成
    void onTaskEnd(com.liulishuo.okdownload.b task, EndCause cause, Exception realCause);

    void onInfoReady(com.liulishuo.okdownload.b task, BreakpointInfo info);

    void onResumeFailed(com.liulishuo.okdownload.b task, BreakpointInfo info, ResumeFailedCause failedCause);

}
