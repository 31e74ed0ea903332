package com.fenlarex.jalvitro.rxdownload.beans;

/**
 * One progress report of a download: the bytes written so far and the full size (0 while the
 * size is not known yet).
 */
public class DownloadStatus {
    public long downloadSize;
    public long totalSize;

    public DownloadStatus() {
    }

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /** Percent done, 0 to 100; 0 while the full size is unknown. */
    public double getPercentNumber() {
        if (totalSize <= 0) {
            return 0;
        }
        return downloadSize * 100.0 / totalSize;
    }
}
