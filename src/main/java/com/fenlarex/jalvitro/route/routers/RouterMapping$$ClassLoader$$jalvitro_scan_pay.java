/*
 * Puts the scan pay initializer class under "app" in the caller's map, replacing any class already
 * held under that key before.
 */
package com.fenlarex.jalvitro.route.routers;

import java.util.Map;

import unnamed.RouteGroupLoader;
import unnamed.RouteInitializer;

public class RouterMapping$$ClassLoader$$jalvitro_scan_pay implements RouteGroupLoader {

  @Override public void loadClass(Map<String, Class<? extends RouteInitializer>> routeItem) {
    routeItem.put("app", RouterMapping$$Group$$jalvitro_scan_pay$$app.class);
  }
}
