/*
 * Camera update that recenters the map on a screen point shifted from the view's middle by xPixel
 * and yPixel; runCameraUpdate converts that point to map coordinates and sets it as the geo
 * center.
 */
package unnamed;

import android.graphics.Point;

import com.autonavi.amap.api.mapcore.IGLMapState;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;

/**
 * 将地图中心点按 xPixel、yPixel 偏移
 */
public final class CameraOffsetUpdate extends AbstractCameraUpdateMessage {

    public static void screenToMapPoint(IGLMapState mapState, int x, int y, Point mapPosition) {
        mapState.screenToP20Point(x, y, mapPosition);
    }

    public CameraOffsetUpdate() {

    }


    @Override
    public final void mergeCameraUpdateDelegate(AbstractCameraUpdateMessage cameraUpdate) {
    }

    @Override
    public final void runCameraUpdate(IGLMapState mapState) {
        // For example, a 1080x1920 view with xPixel 100 and yPixel -50 gives screen point (640,
        // 910), and the int casts below drop any fraction.
        float x = xPixel + width / 2f;
        float y = yPixel + height / 2f;
        Point mapPoint = new Point();
        screenToMapPoint(mapState, (int) x, (int) y, mapPoint);
        mapState.setMapGeoCenter(mapPoint.x, mapPoint.y);
    }
}
