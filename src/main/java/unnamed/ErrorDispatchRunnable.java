/*
 * A Runnable that, when run, reports each task in the collection as ended with EndCause.ERROR and
 * the one shared exception, so a batch of tasks is failed together.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.core.cause.EndCause;

import java.util.Collection;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;

/* package */ class ErrorDispatchRunnable implements Runnable {
    @NonNull
    public final DownloadDispatcher dispatcher;
    @NonNull
    public final Collection<com.liulishuo.okdownload.DownloadTask> tasks;
    @NonNull
    public final Exception cause;

    public ErrorDispatchRunnable(@NonNull DownloadDispatcher dispatcher,
                                 @NonNull Collection<com.liulishuo.okdownload.DownloadTask> tasks,
                                 @NonNull Exception cause) {
        this.dispatcher = dispatcher;
        this.tasks = tasks;
        this.cause = cause;
    }

    @Override
    public void run() {
        // Tasks are handled in the collection's iteration order, and an exception thrown while
        // handling one task stops the rest.
        for (com.liulishuo.okdownload.DownloadTask task : tasks) {
            task.r().b(task, EndCause.ERROR, cause);
        }
    }
}
