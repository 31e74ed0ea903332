/*
 * Records app-launch timing stamps in one shared record and reports the launch duration once as a
 * performance event. Callers set the stamps directly on the record. Calling logStartTime then
 * measures from the attachBaseContext start to the post-create stamp, stores that span in both
 * consume and totalTime, logs the record and posts it as JSON. The logged flag lets only the first
 * call with a positive span post.
 */
package com.fenlarex.performance;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.fenlarex.jalvitro.utils.LogUtil;
import com.fenlarex.application.GiveApplication;

import unnamed.EventPoster;

public class AppStartTimeUtils {
    public static final TimeCauTimeBean startTime = new TimeCauTimeBean();

    public static boolean logged = false;

    private AppStartTimeUtils() {
    }

    public static TimeCauTimeBean getStartTime() {
        return startTime;
    }

    public static void logStartTime() {
        final TimeCauTimeBean time = startTime;
        long onViewCreated = time.onPostCreateTime;

        long startTime = time.attachBaseContextStart;

        // For example, attachBaseContextStart 200 and onPostCreateTime 950 give a consume of 750.
        long consume = onViewCreated - startTime;
        time.consume = consume;
        time.totalTime = time.onPostCreateTime - time.attachBaseContextStart;
        // This debug log is written on every call, including calls that end up posting nothing.
        LogUtil.d("logTime: " + time.toString());

        // A zero or negative span, such as when onPostCreateTime is still 0, skips the post and
        // leaves logged false so a later call can still report.
        if (consume <= 0 || logged) {
            return;
        }
        logged = true;
        EventPoster.post(GiveApplication.instance, PerformanceLogEvent.createLogAppStartEvent(consume, new Gson().toJson(time)));
    }


    @Keep
    public static class TimeCauTimeBean {
        public long appConstructTime;

        public long appOnCreateTimeStart;
        public long appOnCreateTimeEnd;

        public long attachBaseContextStart;
        public long attachBaseContextEnd;

        public long welcomeOnCreateStart;
        public long welcomeOnCreateEnd;

        public long totalTime;

        public long onPostCreateTime;

        public long consume;

        @Override
        public String toString() {
            return "TimeCauTimeBean{" +
                    "appConstructTime=" + appConstructTime +
                    ", appOnCreateTimeStart=" + appOnCreateTimeStart +
                    ", appOnCreateTimeEnd=" + appOnCreateTimeEnd +
                    ", attachBaseContextStart=" + attachBaseContextStart +
                    ", attachBaseContextEnd=" + attachBaseContextEnd +
                    ", welcomeOnCreateStart=" + welcomeOnCreateStart +
                    ", welcomeOnCreateEnd=" + welcomeOnCreateEnd +
                    ", totalTime=" + totalTime +
                    ", onPostCreateTime=" + onPostCreateTime +
                    ", consume=" + consume +
                    '}';
        }
    }

}
