/*
 * Handles map polygon updates sent over a Flutter method channel. onMethodCall logs each method
 * name and, for the polygons update method only, applies additions, then changes, then removals
 * from the call's arguments before replying success with null. Two maps from MapController are
 * kept: polygons from the caller's id to its overlay, and polygonIds from the native polygon id
 * back to the caller's id; adding and removing update both together.
 */
package unnamed;

import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;

public class PolygonsController extends MapController<PolygonOverlay> implements MethodChannelHandler {

    private final static String F = "polygons#update";
    private static final String M_ID = "id";
    private static final String TAG = "PolygonsController";

    public PolygonsController(MethodChannel methodChannel,
                              AMap amap) {
        super(methodChannel, amap);
    }

    public String[] getMethodNames() {
        return MethodNames.POLYGON_METHODS;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String method = call.method;
        LogUtils.log(TAG, "doMethodCall===>" + method);
        // Any other method name falls into the empty default, so no result is sent for it.
        switch (method) {
            case F:
                handleUpdatePolygons(call, result);
                break;
            default:
        }
    }

    public void handleUpdatePolygons(MethodCall call, MethodChannel.Result result) {
        // A null call returns without touching result, so no reply is sent.
        if (call == null) {
            return;
        }
        // Order matters: a polygon added here can be changed by the same call, and removal runs
        // last, so an id listed both to add and to remove ends up removed. Any of the three lists
        // may be absent, which the helpers treat as empty.
        addPolygons(call.<List<Object>>argument("polygonsToAdd"));
        updatePolygonsList(call.<List<Object>>argument("polygonsToChange"));
        removePolygons(call.<List<Object>>argument("polygonIdsToRemove"));
        result.success(null);
    }

    public void addPolygons(List<Object> polygonToAdd) {
        if (polygonToAdd != null) {
            for (Object item : polygonToAdd) {
                this.addPolygon(item);
            }
        }
    }

    private void removePolygons(List<Object> polygonIdsToRemove) {
        if (polygonIdsToRemove == null) {
            return;
        }

        for (Object rawPolygonId : polygonIdsToRemove) {
            if (rawPolygonId == null) {
                continue;
            }
            String polygonId = (String) rawPolygonId;
            // Removes by the caller's id, then drops the reverse entry keyed by the overlay's
            // native id so both maps stay in step; unknown ids are ignored.
            PolygonOverlay polygonOverlay = polygons.remove(polygonId);
            if (polygonOverlay != null) {
                polygonIds.remove(polygonOverlay.getId());
                polygonOverlay.remove();
            }
        }
    }

    private void updatePolygonsList(List<Object> polygonToChange) {
        if (polygonToChange != null) {
            for (Object item : polygonToChange) {
                updatePolygon(item);
            }
        }
    }

    private void addPolygon(Object o) {
        // Nothing is added while no map is set.
        if (map == null) {
            return;
        }
        PolygonStyleAdapter builder = new PolygonStyleAdapter();
        String id = PolygonConverter.convert(o, builder);
        // Items from which the converter yields a null or empty id are skipped, so every stored
        // overlay has a non-empty key.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        PolygonOptions options = builder.getOptions();
        Polygon polygon = map.addPolygon(options);
        PolygonOverlay overlay = new PolygonOverlay(polygon);
        // Registered under both keys so that a later removal by the caller's id can also clear the
        // native-id entry.
        polygons.put(id, overlay);
        polygonIds.put(polygon.getId(), id);
    }

    private void updatePolygon(Object o) {
        // Changes apply only to an overlay already stored under the item's "id"; unknown ids are
        // skipped, and the same converter writes the new values straight into the existing
        // overlay.
        Object id = ArgUtils.getValue(o, M_ID);
        if (id == null) {
            return;
        }
        PolygonOverlay overlay = polygons.get(id);
        if (overlay != null) {
            PolygonConverter.convert(o, overlay);
        }
    }
}
