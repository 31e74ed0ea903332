// Stand-in for ByteDance APM's ActivityAgent (the host's page-load tracing is not here): onTrace only writes the lifecycle mark to the verbose log.
package com.bytedance.apm.agent.v2.instrumentation;

import android.util.Log;

public final class ActivityAgent {
    private static final String TAG = "ActivityAgent";

    private ActivityAgent() {
    }

    /** Marks the start (isStart true) or the end of a lifecycle method of an Activity. */
    public static void onTrace(String className, String methodName, boolean isStart) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, className + "." + methodName + (isStart ? " start" : " end"));
        }
    }
}
