// Stand-in for AMap's AMapLocationClient (no AMap location service on this device): startLocation reports "no location available" (AMapLocation.ERROR_CODE_SERVICE_UNAVAILABLE) to the listener, once or at every interval until stopped.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Sends the listener, on the main thread, a failed AMapLocation with
 * ERROR_CODE_SERVICE_UNAVAILABLE and no fix, where AMap locates the device. With onceLocation set
 * it reports once and stops; otherwise it reports again after each interval until stopLocation.
 */
public class AMapLocationClient {

    private static volatile boolean privacyShown;
    private static volatile boolean privacyAgreed;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocationListener current = listener;
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (current != null) {
                current.onLocationChanged(new AMapLocation(AMapLocation.ERROR_CODE_SERVICE_UNAVAILABLE,
                        privacyShown && privacyAgreed ? "定位失败：本机没有可用的定位服务" : "定位失败：用户未同意隐私政策"));
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    public boolean isStarted() {
        return started;
    }
}
