/*
 * Fans out each okdownload DownloadListener callback to a fixed array of listeners, so one task
 * can report to several observers through a single listener. Every override loops over the array
 * in order and forwards its arguments unchanged. The Builder collects listeners in insertion
 * order, dropping nulls and duplicates, and copies them into the array that the group uses. The
 * constructor keeps the array it is given without copying it, so later writes to that array show
 * up in later callbacks. An exception thrown by one listener stops the loop, so the listeners
 * after it miss that event.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DownloadListenerGroup implements DownloadListener {

    /**
     * Sets the order in which listeners are called; an empty array turns every callback into a
     * no-op.
     */
    public final DownloadListener[] listeners;

    public DownloadListenerGroup(@NonNull DownloadListener[] listeners) {
        this.listeners = listeners;
    }

    @Override
    public void taskStart(@NonNull DownloadTask task) {
        for (DownloadListener listener : listeners) {
            listener.taskStart(task);
        }
    }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                  Exception exception) {
        // Unlike the other parameters, exception has no @NonNull and is passed on as is, so each
        // listener must handle a null exception.
        for (DownloadListener listener : listeners) {
            listener.taskEnd(task, cause, exception);
        }
    }

    @Override
    public void fetchStart(@NonNull DownloadTask task, int blockIndex,
                  long contentLength) {
        for (DownloadListener listener : listeners) {
            listener.fetchStart(task, blockIndex, contentLength);
        }
    }

    @Override
    public void fetchProgress(@NonNull DownloadTask task, int blockIndex,
                  long increaseBytes) {
        for (DownloadListener listener : listeners) {
            listener.fetchProgress(task, blockIndex, increaseBytes);
        }
    }

    @Override
    public void fetchEnd(@NonNull DownloadTask task, int blockIndex, long contentLength) {
        for (DownloadListener listener : listeners) {
            listener.fetchEnd(task, blockIndex, contentLength);
        }
    }

    @Override
    public void downloadFromBeginning(@NonNull DownloadTask task,
                  @NonNull BreakpointInfo info,
                  @NonNull ResumeFailedCause cause) {
        for (DownloadListener listener : listeners) {
            listener.downloadFromBeginning(task, info, cause);
        }
    }

    @Override
    public void connectTrialStart(@NonNull DownloadTask task,
                  @NonNull Map requestHeaderFields) {
        for (DownloadListener listener : listeners) {
            listener.connectTrialStart(task, requestHeaderFields);
        }
    }

    @Override
    public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map responseHeaderFields) {
        for (DownloadListener listener : listeners) {
            listener.connectEnd(task, blockIndex, responseCode, responseHeaderFields);
        }
    }

    @Override
    public void downloadFromBreakpoint(@NonNull DownloadTask task,
                  @NonNull BreakpointInfo info) {
        for (DownloadListener listener : listeners) {
            listener.downloadFromBreakpoint(task, info);
        }
    }

    @Override
    public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map requestHeaderFields) {
        for (DownloadListener listener : listeners) {
            listener.connectStart(task, blockIndex, requestHeaderFields);
        }
    }

    @Override
    public void connectTrialEnd(@NonNull DownloadTask task, int responseCode, @NonNull Map responseHeaderFields) {
        for (DownloadListener listener : listeners) {
            listener.connectTrialEnd(task, responseCode, responseHeaderFields);
        }
    }

    /**
     * Each call to build snapshots the list into a new array, so listeners added afterwards do not
     * reach groups that were already built.
     */
    public static class Builder {
        /**
         * The list is raw, and contains compares with equals, so of two listeners that are equal
         * only the first one added is kept.
         */
        public List listeners = new ArrayList();

        public Builder add(DownloadListener listener) {
            // For example, add(a).add(null).add(a).add(b) leaves the list as [a, b].
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
            return this;
        }

        public DownloadListenerGroup build() {
            // The cast is needed because the raw list's toArray returns Object[]. An empty builder
            // yields a zero-length array and a group that does nothing.
            DownloadListener[] result = (DownloadListener[]) listeners.toArray(
                    new DownloadListener[listeners.size()]);
            return new DownloadListenerGroup(result);
        }
    }
}
