package unnamed;

import com.fenlarex.jalvitro.rxdownload.beans.DownloadStatus;

/**
 * Builds DownloadRecord values; each named factory fixes the state code it passes to create.
 */
public class DownloadResultFactory {

  public static DownloadRecord create(int state, DownloadStatus status) {
    DownloadRecord result = new DownloadRecord();
    // A null status is replaced with a new DownloadStatus, so a record built here never holds a
    // null status.
    result.status = status == null ? new DownloadStatus() : status;
    result.state = state;
    return result;
  }

  public static DownloadRecord createWithCause(int state, DownloadStatus status,
      Throwable cause) {
    DownloadRecord result = create(state, status);
    // Only createWithCause sets error; plain create leaves it untouched.
    result.error = cause;
    return result;
  }

  public static DownloadRecord waiting(DownloadStatus status) {
    return create(9991, status);
  }

  public static DownloadRecord complete(DownloadStatus status) {
    return create(9992, status);
  }

  public static DownloadRecord pause(DownloadStatus status) {
    return create(9993, status);
  }

  public static DownloadRecord failure(DownloadStatus status, Throwable error) {
    return createWithCause(9996, status, error);
  }

  public static DownloadRecord ofStatus(DownloadStatus status) {
    return create(9995, status);
  }

  public static DownloadRecord cancel(DownloadStatus status) {
    return create(9990, status);
  }

}
