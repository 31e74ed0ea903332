/*
 * Setter contract for a map polyline's points, color, width, join type, alpha and visibility.
 */
package unnamed;

import com.amap.api.maps.model.AMapPara;

import java.util.List;

interface PolylineStyleSetter {
    void setPoints(List points);

    void setColor(int color);

    void setWidth(int width);

    void setLineJoinType(AMapPara.LineJoinType lineJoinType);

    void setAlpha(float alpha);

    void setVisible(boolean show);
}
