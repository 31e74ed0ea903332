/*
 * Puts the scan login initializer class into the caller's map under "scan_login"; Map.put replaces
 * any class already stored under that key.
 */
package com.fenlarex.jalvitro.route.routers;

import java.util.Map;

import unnamed.RouteGroupLoader;
import unnamed.RouteInitializer;

public class RouterMapping$$ClassLoader$$jalvitro_scan_login implements RouteGroupLoader {

  @Override public void loadClass(Map<String, Class<? extends RouteInitializer>> routeItem) {
    routeItem.put("scan_login", RouterMapping$$Group$$jalvitro_scan_login$$scan_login.class);
  }
}
