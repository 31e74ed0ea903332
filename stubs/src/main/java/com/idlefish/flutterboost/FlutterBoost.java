// Stand-in for FlutterBoost (no Flutter engine here, nor the app's Flutter module): a page request is opened through the app's delegate, every other event sent to Flutter is dropped.
package com.idlefish.flutterboost;

import android.app.Application;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private FlutterBoostDelegate delegate;

    private FlutterBoost() {
    }

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterBoostDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * The app's Flutter side answers its channel event pushFlutterPage ({page_path, arguments...}) by
     * pushing that page, which FlutterBoost opens through the app's delegate; that much is done here.
     */
    @SuppressWarnings("unchecked")
    public void sendEventToFlutter(String key, Map<?, ?> args) {
        Object value = args.get("flutter_boost_channel_value");
        if (delegate != null && "pushFlutterPage".equals(args.get("flutter_boost_channel_name")) && value instanceof Map) {
            Map<String, Object> arguments = new HashMap<>((Map<String, Object>) value);
            delegate.pushFlutterRoute(new FlutterBoostRouteOptions(String.valueOf(arguments.get("page_path")), arguments));
            return;
        }
        Log.d("FlutterBoost", "no Flutter engine: event " + key + " dropped");
    }
}
