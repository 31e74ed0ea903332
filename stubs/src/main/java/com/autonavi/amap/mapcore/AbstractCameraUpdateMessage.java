// Stand-in for AMap's AbstractCameraUpdateMessage: a camera change (centre, zoom, bearing, tilt; NaN or null when unchanged) applied to the map state.
package com.autonavi.amap.mapcore;

import android.graphics.Point;

import com.autonavi.amap.api.mapcore.IGLMapState;

public abstract class AbstractCameraUpdateMessage {
    /** The new centre in P20 coordinates, or null to keep it. */
    public Point geoPoint;
    public float zoom = Float.NaN;
    public float bearing = Float.NaN;
    public float tilt = Float.NaN;
    /** The on-screen rectangle the update refers to. */
    public int xPixel;
    public int yPixel;
    public int width;
    public int height;

    public abstract void mergeCameraUpdateDelegate(AbstractCameraUpdateMessage message);

    public abstract void runCameraUpdate(IGLMapState state);

    /** Applies every value this update sets. */
    protected void normalChange(IGLMapState state) {
        if (geoPoint != null) {
            state.setMapGeoCenter(geoPoint.x, geoPoint.y);
        }
        if (!Float.isNaN(zoom)) {
            state.setMapZoomer(zoom);
        }
        if (!Float.isNaN(bearing)) {
            state.setMapAngle(bearing);
        }
        if (!Float.isNaN(tilt)) {
            state.setCameraDegree(tilt);
        }
    }
}
