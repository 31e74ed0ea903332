/*
 * Receives the location-permission result from WebJsBridge.requestLocation and starts positioning.
 * A single-shot request rejects fixes with a nonzero error code, retries, and hands the outcome to
 * LocationResultObserver, which completes the page's callback. A continuous request converts each
 * fix to normalized JSON and pushes it to the page through the onNativeLocationChange JS function.
 * It stores its subscription on the bridge so nativeFinishListenLocationChange can stop it. Both
 * streams end when the activity is destroyed.
 */
package com.fenlarex.common.activity;

import android.Manifest;

import com.fenlarex.jalvitro.location.GATLocation;
import com.fenlarex.jalvitro.location.LocationInfo;
import com.fenlarex.jalvitro.utils.LogUtil;
import com.fenlarex.jalvitro.utils.PermissionUtil;
import com.fenlarex.exception.LocationErrorException;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.disposables.Disposable;
import unnamed.GsonUtils;
import unnamed.JsCallback;
import unnamed.MainScheduler;
import io.reactivex.Observer;
import unnamed.SchedulerProvider;

class LocationSubscriber implements Observer<Boolean> {
    public final WebJsBridge outer;
    public final boolean singleShot;
    public final boolean useCache;
    public final boolean checkVirtual;
    public final JsCallback callback;


    /**
     * Turns a fix with a nonzero error code into a LocationErrorException so the single-shot
     * stream fails and its retry can run; the exception carries the fix for the final error reply.
     */
    public static LocationInfo checkLocationError(LocationInfo locationInfo) throws LocationErrorException {
        if (locationInfo.getErrorCode() != 0) {
            LogUtil.e(locationInfo.toString());
            throw new LocationErrorException(locationInfo);
        }
        return locationInfo;
    }

    /**
     * RxJava passes the retry count starting at 1, so counts 1 and 2 resubscribe and the third
     * failure reaches the observer, giving at most three attempts. The throwable is not consulted.
     */
    public static boolean shouldRetry(Integer integer, Throwable throwable) {
        return integer <= 2;
    }

    public LocationSubscriber(WebJsBridge outer, boolean isSingleShot, boolean useCache, boolean checkVirtual, JsCallback callback) {
        this.outer = outer;
        this.singleShot = isSingleShot;
        this.useCache = useCache;
        this.checkVirtual = checkVirtual;
        this.callback = callback;
    }

    public final String toJson(LocationInfo locationInfo) {
        return GsonUtils.INSTANCE.toJson(outer.normalizeLocationError(outer.activity, locationInfo));
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Boolean granted) {
        // The rationale prompt runs only when GPS is on; checkGpsEnabled shows its own dialog when
        // GPS is off.
        if (outer.checkGpsEnabled() && !granted) {
            PermissionUtil.INSTANCE.ensureAllShouldShowRequestPermissionRationale(outer.activity, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // 处理是单次定位还是持续定位
        if (singleShot) {
            new GATLocation(outer.activity)
                    .createLocationClient(true, useCache)
                    .compose(outer.activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(MainScheduler.main())
                    .map(LocationSubscriber::checkLocationError)
                    .retry((integer, throwable) -> shouldRetry(integer, throwable))
                    .subscribe(new LocationResultObserver(LocationSubscriber.this));
        } else {
            // The callback is not used in this branch; each update goes to the page through
            // notifyLocationChange.
            outer.locationDisposable = new GATLocation(outer.activity)
                    .createLocationClient(false, useCache)
                    .compose(outer.activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .map(locationInfo -> toJson(locationInfo))
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(MainScheduler.main())
                    .subscribe(s -> notifyLocationChange(s));
        }
    }

    public final void notifyLocationChange(String s) {
        LocationSubscriber.this.outer.fragment.callJs("onNativeLocationChange", new Object[]{s});
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
