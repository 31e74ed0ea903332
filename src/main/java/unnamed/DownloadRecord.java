/*
 * Holds a download's state code, any error, and a status object created along with the record.
 */
package unnamed;

import com.fenlarex.jalvitro.rxdownload.beans.DownloadStatus;

public class DownloadRecord {

    public int state = 9990;
    public Throwable error;
    public DownloadStatus status;

    public DownloadRecord() {
        status = new DownloadStatus();
    }
}
