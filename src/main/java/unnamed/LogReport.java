package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * Where LogUtil forwards errors, reported logs and events (set with LogUtil.setLogReport).
 */
public interface LogReport {

    void reportError(String tag, String msg, Throwable t);

    void reportLog(String tag, String msg);

    void reportEvent(Context context, String eventId, Map<String, Object> params);
}
