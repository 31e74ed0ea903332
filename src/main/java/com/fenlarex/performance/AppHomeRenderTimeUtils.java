/*
 * Holds one process-wide record of home-screen timing stamps and turns it into durations that are
 * reported once as a performance event. Callers write the start and end stamps straight into the
 * public fields of the shared record. Once the render end has been stamped, they call
 * logRenderTime. That call fills the derived span fields and posts the whole record as JSON along
 * with the overall duration. The logged flag limits the post to the first call with a positive
 * duration, but later calls still recompute the spans.
 */
package com.fenlarex.performance;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.fenlarex.application.GiveApplication;

import unnamed.EventPoster;

public class AppHomeRenderTimeUtils {
    public static final AppHomeRenderTime homeRenderTime = new AppHomeRenderTime();
    public static boolean logged = false;

    private AppHomeRenderTimeUtils() {
    }


    public static AppHomeRenderTime getHomeRenderTime() {
        return homeRenderTime;
    }

    public static void logRenderTime() {
        final AppHomeRenderTime time = homeRenderTime;
        long onViewCreated = time.renderUiEnd;

        long startTime = time.mainActivityOnCreateStart;

        // consume and totalTime come out as the same difference; for example, a creation start of
        // 1000 and a render end of 1850 give 850 for both.
        long consume = onViewCreated - startTime;
        time.consume = consume;
        time.totalTime = time.renderUiEnd - time.mainActivityOnCreateStart;
        time.requestTime = time.requestDataEnd - time.requestDataStart;
        time.renderUiTime = time.renderUiEnd - time.renderUiStart;
        time.initViewTime = time.initViewEnd - time.initViewStart;


        // Unset stamps stay 0, so a render end that is still 0 gives a negative span; nothing is
        // posted and the flag stays clear for a later call.
        if (consume <= 0 || logged) {
            return;
        }
        // Set before posting, so only the first qualifying call ever posts.
        logged = true;
        EventPoster.post(GiveApplication.instance, PerformanceLogEvent.createHomePageStartTimeEvent(consume, new Gson().toJson(time)));
    }


    @Keep
    public static class AppHomeRenderTime {
        public long mainActivityOnCreateStart;
        public long mainActivityOnCreateEnd;

        public long initViewStart;
        public long initViewEnd;

        public long requestDataStart;
        public long requestDataEnd;

        public long renderUiStart;
        public long renderUiEnd;

        public long totalTime;
        public long requestTime;
        public long renderUiTime;
        public long initViewTime;
        public long onViewCreated;
        public long consume;

        @Override
        public String toString() {
            return "AppHomeRenderTime{" +
                    "mainActivityOnCreateStart=" + mainActivityOnCreateStart +
                    ", mainActivityOnCreateEnd=" + mainActivityOnCreateEnd +
                    ", initViewStart=" + initViewStart +
                    ", initViewEnd=" + initViewEnd +
                    ", requestDataStart=" + requestDataStart +
                    ", requestDataEnd=" + requestDataEnd +
                    ", renderUiStart=" + renderUiStart +
                    ", renderUiEnd=" + renderUiEnd +
                    ", totalTime=" + totalTime +
                    ", requestTime=" + requestTime +
                    ", renderUiTime=" + renderUiTime +
                    ", initViewTime=" + initViewTime +
                    ", onViewCreated=" + onViewCreated +
                    ", consume=" + consume +
                    '}';
        }
    }
}
