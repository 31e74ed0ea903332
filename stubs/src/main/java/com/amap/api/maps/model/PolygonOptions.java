// Stand-in for AMap's PolygonOptions: the outline points and style of a polygon to add to a map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Records a polygon's points and style. setPoints copies the given list into its own, and a null
 * list leaves it empty.
 */
public class PolygonOptions {
    private final List<Object> points = new ArrayList<>();
    private int fillColor;
    private int strokeColor;
    private float strokeWidth = 10f;
    private boolean visible = true;
    private boolean usePolylineStroke;
    private AMapPara.LineJoinType lineJoinType = AMapPara.LineJoinType.LineJoinBevel;

    public PolygonOptions usePolylineStroke(boolean use) {
        usePolylineStroke = use;
        return this;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setPoints(List points) {
        this.points.clear();
        if (points != null) {
            this.points.addAll(points);
        }
    }

    public List<Object> getPoints() {
        return points;
    }

    public PolygonOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public PolygonOptions lineJoinType(AMapPara.LineJoinType type) {
        lineJoinType = type;
        return this;
    }

    public PolygonOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public boolean isVisible() {
        return visible;
    }
}
