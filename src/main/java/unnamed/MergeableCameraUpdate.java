/*
 * A camera update that, when merged into another message, copies over only the values it has set.
 * A null geoPoint, or a NaN zoom, bearing or tilt, leaves the target's value as it was.
 * runCameraUpdate applies the change through normalChange.
 */
package unnamed;

import com.autonavi.amap.api.mapcore.IGLMapState;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;

/**
 * @Desc
 * 合并到另一个CameraUpdate时，只覆盖本对象已设置的位置、缩放、旋转和倾斜
 */
public final class MergeableCameraUpdate extends AbstractCameraUpdateMessage {
    @Override
    public final void mergeCameraUpdateDelegate(AbstractCameraUpdateMessage message) {
        message.geoPoint = geoPoint == null ? message.geoPoint : geoPoint;
        // NaN marks an unset value here. For example, a zoom of NaN keeps the target's existing
        // zoom.
        message.zoom = Float.isNaN(zoom) ? message.zoom : zoom;
        message.bearing = Float.isNaN(bearing) ? message.bearing : bearing;
        message.tilt = Float.isNaN(tilt) ? message.tilt : tilt;
    }

    @Override
    public final void runCameraUpdate(IGLMapState state) {
        normalChange(state);
    }
}
