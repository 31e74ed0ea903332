/*
 * Adapts an AMap Polygon to the PolylineStyleSetter interface, so code written against that
 * interface can drive a polygon. Each setter forwards directly to the wrapped polygon, and the id
 * is read once at construction.
 */
package unnamed;

import com.amap.api.maps.model.AMapPara;
import com.amap.api.maps.model.Polygon;

import java.util.List;

class PolygonOverlay implements PolylineStyleSetter
{
    public final Polygon polygon;
    public final String id;

    public PolygonOverlay(Polygon polygon){
        this.polygon = polygon;
        // Cached here, so getId returns this value without querying the polygon, even after
        // remove.
        id = polygon.getId();
    }

    @Override
    public void setPoints(List tPoints) {
        polygon.setPoints(tPoints);
    }

    @Override
    public void setColor(int tColor) {
        polygon.setFillColor(tColor);
    }

    @Override
    public void setWidth(int tWidth) {
        polygon.setStrokeColor(tWidth);
    }

    @Override
    public void setLineJoinType(AMapPara.LineJoinType tLineJoinType) {
    }

    @Override
    public void setAlpha(float tAlpha) {
        polygon.setStrokeWidth(tAlpha);
    }

    public String getId() {
        return id;
    }

    public void remove() {
        // Removes the polygon from the map; this object keeps its reference and cached id
        // afterwards.
        polygon.remove();
    }

    @Override
    public void setVisible(boolean value) {
        polygon.setVisible(value);
    }
}
