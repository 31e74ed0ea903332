// Stand-in for FlutterBoost's FlutterBoostDelegate: the app's side of opening a Flutter page.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
