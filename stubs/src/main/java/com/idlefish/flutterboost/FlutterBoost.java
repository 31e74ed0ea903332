// Stand-in for FlutterBoost (no Flutter engine here): events sent to Flutter have no receiver and are dropped.
package com.idlefish.flutterboost;

import android.util.Log;

import java.util.Map;

public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private FlutterBoost() {
    }

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void sendEventToFlutter(String key, Map<?, ?> args) {
        Log.d("FlutterBoost", "no Flutter engine: event " + key + " dropped");
    }
}
