/*
 * Delivers the result of a single-shot location request to the page's callback. With virtual
 * checking on, each fix is first tagged with the risk verdict from EmulatorDetector, and a
 * LOCATION_MOCK tracking event is sent when it is flagged. The fix is then normalized by
 * WebJsBridge.normalizeLocationError and sent as JSON. A failure that carries a LocationInfo is
 * normalized the same way, and any other failure is answered with error code 8.
 */
package com.fenlarex.common.activity;

import com.fenlarex.jalvitro.location.LocationInfo;
import com.fenlarex.jalvitro.track.event.ErrorLogEvent;
import com.fenlarex.jalvitro.utils.LogUtil;
import com.fenlarex.exception.LocationErrorException;

import kotlin.Pair;

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import unnamed.EmulatorDetector;
import unnamed.GsonUtils;
import io.reactivex.Observer;

class LocationResultObserver implements Observer<LocationInfo> {
    public final LocationSubscriber subscriber;


    public LocationResultObserver(LocationSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(LocationInfo o) {
        // checkVirtual comes from the page's check_virtual_location flag.
        if (subscriber.checkVirtual) {
            Pair<Boolean, JSONObject> checkInfo = EmulatorDetector.INSTANCE.collectRiskInfo(subscriber.outer.activity);
            LogUtil.d("checkInfo: " + checkInfo.getSecond());
            // The same risk verdict fills both the virtual flag and the mock flag.
            o.setVirtual(checkInfo.getFirst());
            o.setMock(checkInfo.getFirst());
            o.setVirtualCheckDetail(checkInfo.getSecond().toString());
            //上报虚拟位置
            if (checkInfo.getFirst()) {
                // Tracking needs an attached activity; a missing WebView gives an empty URL and
                // title.
                if (subscriber.outer.activity != null) {
                    ErrorLogEvent errorLogEvent = ErrorLogEvent.createEvent(subscriber.outer.webView == null ? "" : subscriber.outer.webView.getUrl(), subscriber.outer.webView == null ? "" : subscriber.outer.webView.getTitle(), "LOCATION_MOCK", "99001", o.getVirtualCheckDetail());
                    subscriber.outer.activity.getTrackHelper().onTrackEvent(errorLogEvent);
                }
            }
        }
        LogUtil.d("onNext: " + o);
        subscriber.callback.complete(GsonUtils.INSTANCE.toJson(subscriber.outer.normalizeLocationError(subscriber.outer.activity, o)));
    }

    @Override
    public void onError(Throwable e) {
        // 处理定位失败
        e.printStackTrace();
        if (e instanceof LocationErrorException) {
            subscriber.callback.complete(
                    GsonUtils.INSTANCE.toJson(
                            subscriber.outer.normalizeLocationError(
                                    subscriber.outer.activity, ((LocationErrorException) e).getLocationInfo()
                            )
                    )
            );
        } else {
            // 8 is the code normalizeLocationError gives unknown errors, so the page sees the same
            // code for any unexpected failure.
            subscriber.callback.complete("{\"errorCode\":8}");
        }
    }

    @Override
    public void onComplete() {
    }
}
