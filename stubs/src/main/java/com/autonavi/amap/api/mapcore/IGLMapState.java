// Stand-in for AMap's IGLMapState: the camera of the map engine (centre in P20 coordinates, zoom, rotation, tilt).
package com.autonavi.amap.api.mapcore;

import android.graphics.Point;

public interface IGLMapState {
    /** Converts a screen position to the map's P20 coordinates. */
    void screenToP20Point(int x, int y, Point out);

    void setMapGeoCenter(double x, double y);

    void setMapZoomer(float zoom);

    void setMapAngle(float bearing);

    void setCameraDegree(float tilt);
}
