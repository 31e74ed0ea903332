/*
 * Abstract base for a download task that holds its DownloadRecord, a callback, and paused and
 * finished flags. Subclasses supply the prepare, start, cancel, status, wait and header steps, and
 * most of these receive the Download being worked on.
 */
package unnamed;

import com.fenlarex.jalvitro.rxdownload.DownloadRecord;

import java.util.Map;
import java.util.concurrent.Semaphore;

public abstract class DownloadTask {

    /**
     * Set by the constructor, but it is public, so other code can replace it.
     */
    public DownloadRecord task;
    /**
     * Never assigned in this class, so it stays null until other code sets it.
     */
    public DownloadCallback callback;

    /**
     * 任务是否已被暂停
     */
    public boolean paused = false;

    /**
     * 任务是否已经完成
     */
    public boolean finished = false;

    public abstract void prepare(Download download);

    public abstract void start(Download download);

    public abstract void cancel(Download download);

    public abstract void updateStatus(Download download, boolean download_paused);

    public abstract void onWait(Semaphore semaphore);

    public abstract void applyHeaders(Map responseHeaders, Map requestHeaders);

    public DownloadTask(DownloadRecord task) {
        this.task = task;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinished() {
        return this.finished;
    }
}
