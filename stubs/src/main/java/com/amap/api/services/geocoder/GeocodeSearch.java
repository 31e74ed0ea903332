// Stand-in for AMap's GeocodeSearch (no AMap search service on this device): getFromLocationAsyn answers onRegeocodeSearched with no result and AMapException.CODE_AMAP_SERVICE_UNAVAILABLE.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

/**
 * The answer goes on the main thread to the listener set at call time; with no listener set,
 * nothing happens.
 */
public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        if (target != null) {
            handler.post(() -> target.onRegeocodeSearched(null, AMapException.CODE_AMAP_SERVICE_UNAVAILABLE));
        }
    }
}
