/*
 * Callback for a batch of okdownload tasks: one call when the context starts, and a call when a
 * task ends that carries the task, its end cause, any underlying exception and an index.
 */
package unnamed;

import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;

public interface DownloadContextCallback {
    void onTaskStart(DownloadContext context);

    void onTaskEnd(DownloadContext context, DownloadTask task, EndCause cause,
                   Exception realCause, int index);
}
