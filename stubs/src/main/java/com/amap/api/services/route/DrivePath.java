// Stand-in for AMap's DrivePath: one driving route's length (metres) and time (seconds).
package com.amap.api.services.route;

public class DrivePath {
    private final float distance;
    private final long duration;

    public DrivePath(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
