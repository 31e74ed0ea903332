/*
 * Adapts an AMap Polyline to PolylineDelegate. Properties the Polyline sets directly are forwarded
 * one call each. Cap type, join type, color values and dotted-line type instead go through a
 * read-modify-write of its PolylineOptions. The id is captured once at construction.
 */
package unnamed;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

class PolylineWrapper implements PolylineDelegate {
    public final String id;
    public final Polyline polyline;

    public PolylineWrapper(Polyline polyline) {
        this.polyline = polyline;
        // The id is read once here, so getId returns it without touching the polyline.
        this.id = polyline.getId();
    }

    @Override
    public void setPoints(List points) {
        polyline.setPoints(points);
    }

    @Override
    public void setTransparency(float transparency) {
        polyline.setTransparency(transparency);
    }

    @Override
    public void setLineCapType(PolylineOptions.LineCapType type) {
        // Reads the current options and changes one property. It then passes them back with
        // setOptions, so the other settings stay as they were read.
        PolylineOptions options = polyline.getOptions();
        options.lineCapType(type);
        polyline.setOptions(options);
    }

    @Override
    public void setColorValues(List colors) {
        PolylineOptions options = polyline.getOptions();
        options.colorValues(colors);
        polyline.setOptions(options);
    }

    @Override
    public void setColor(int color) {
        polyline.setColor(color);
    }

    @Override
    public void setCustomTexture(BitmapDescriptor descriptor) {
        polyline.setCustomTexture(descriptor);
    }

    @Override
    public void setLineJoinType(PolylineOptions.LineJoinType type) {
        PolylineOptions options = polyline.getOptions();
        options.lineJoinType(type);
        polyline.setOptions(options);
    }

    @Override
    public void setDottedLine(boolean dottedLine) {
        polyline.setDottedLine(dottedLine);
    }

    @Override
    public void setDottedLineType(int dottedLineType) {
        PolylineOptions options = polyline.getOptions();
        options.setDottedLineType(dottedLineType);
        polyline.setOptions(options);
    }

    @Override
    public void setGeodesic(boolean geodesic) {
        polyline.setGeodesic(geodesic);
    }

    @Override
    public void setGeodesicEnabled(boolean geodesic) {
        // Both geodesic setters forward to the same Polyline.setGeodesic call.
        polyline.setGeodesic(geodesic);
    }

    @Override
    public void setWidth(float width) {
        polyline.setWidth(width);
    }

    @Override
    public void setCustomTextureList(List textures) {
        polyline.setCustomTextureList(textures);
    }

    public String getId() {
        return id;
    }

    public void removeFromMap() {
        // Asks the Polyline to take itself off the map; getId still returns the cached id
        // afterwards.
        if (polyline != null) {
            polyline.remove();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        polyline.setVisible(visible);
    }
}
