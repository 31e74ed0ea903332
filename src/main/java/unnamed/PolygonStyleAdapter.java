/*
 * Adapts the polyline style setter interface onto a map polygon, collecting settings in one
 * PolygonOptions instance that getOptions returns. The constructor turns on polyline-style stroke
 * drawing, and setColor sets the polygon's fill color.
 */
package unnamed;

import com.amap.api.maps.model.AMapPara;
import com.amap.api.maps.model.PolygonOptions;

import java.util.List;

class PolygonStyleAdapter
        implements PolylineStyleSetter {
    public final PolygonOptions options = new PolygonOptions();

    public PolygonStyleAdapter() {
        options.usePolylineStroke(true);
    }

    @Override
    public void setPoints(List points) {
        options.setPoints(points);
    }

    @Override
    public void setColor(int color) {
        options.fillColor(color);
    }

    @Override
    public void setWidth(int width) {
        options.strokeColor(width);
    }

    @Override
    public void setLineJoinType(AMapPara.LineJoinType lineJoinType) {
        options.lineJoinType(lineJoinType);
    }

    @Override
    public void setAlpha(float width) {
        options.strokeWidth(width);
    }

    /**
     * Returns the live instance, so later setter calls still change what a caller already holds.
     */
    public PolygonOptions getOptions() {
        return options;
    }

    @Override
    public void setVisible(boolean visible) {
        options.visible(visible);
    }
}
