/*
 * Groups download helpers around OkDownload tasks. It owns one info store, wraps a task, its
 * breakpoint info and a store into a cleanup task, deletes a task's output file, and decides
 * whether a task may resume.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.OkDownload;

import java.io.File;
import java.io.IOException;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;

public class DownloadStrategy {

    @NonNull public final DownloadInfoStore infoStore;

    public DownloadStrategy() {
        infoStore = new DownloadInfoStore();
    }

    @NonNull
    public CleanupTask createConnection(@NonNull com.liulishuo.okdownload.DownloadTask task,
                                        @Nullable BreakpointInfo info,
                                        @NonNull DownloadStore manager) {
        return new CleanupTask(task, info, manager);
    }

    public void onConnectionConnected(@NonNull CleanupTask connection,
                                      @NonNull com.liulishuo.okdownload.DownloadTask task) {
    }

    /**
     * Does nothing when the task yields no file. A file that is absent is not an error, but one
     * that exists and cannot be deleted raises an IOException.
     */
    public void deleteOutputFile(@NonNull com.liulishuo.okdownload.DownloadTask task) throws IOException {
        final File file = task.l();
        if (file == null) return;

        if (file.exists() && !file.delete()) {
            throw new IOException("Delete file failed!");
        }
    }

    /**
     * Returns false when the chained check on OkDownload returns false. Otherwise the task's own
     * Boolean decides when it is non-null, and null defaults to true.
     */
    public boolean isResumable(@NonNull com.liulishuo.okdownload.DownloadTask task) {
        if (!OkDownload.k().h().b()) return false;

        final Boolean readAvailable = task.x();
        if (readAvailable != null) return readAvailable;

        return true;
    }

    @NonNull
    public DownloadInfoStore getInfoStore() {
        return infoStore;
    }
}
