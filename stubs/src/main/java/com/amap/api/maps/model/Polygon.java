// Stand-in for AMap's Polygon: a polygon on a map (with no map engine here, it holds its state).
package com.amap.api.maps.model;

import java.util.List;
import java.util.UUID;

/**
 * No map draws this polygon, so remove only sets a flag, where AMap takes the polygon off the map.
 */
public class Polygon {
    private final String id = "Polygon" + UUID.randomUUID();
    private final PolygonOptions options;
    private boolean removed;

    public Polygon(PolygonOptions options) {
        this.options = options != null ? options : new PolygonOptions();
    }

    public String getId() {
        return id;
    }

    @SuppressWarnings("rawtypes")
    public void setPoints(List points) {
        options.setPoints(points);
    }

    public void setFillColor(int color) {
        options.fillColor(color);
    }

    public void setStrokeColor(int color) {
        options.strokeColor(color);
    }

    public void setStrokeWidth(float width) {
        options.strokeWidth(width);
    }

    public void setVisible(boolean visible) {
        options.visible(visible);
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
