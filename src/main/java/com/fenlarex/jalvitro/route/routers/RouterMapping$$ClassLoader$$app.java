/*
 * Registers the app group's initializer class under the key "app" in the caller's map; Map.put
 * replaces any class already held there.
 */
package com.fenlarex.jalvitro.route.routers;

import java.util.Map;

import unnamed.RouteGroupLoader;
import unnamed.RouteInitializer;

public class RouterMapping$$ClassLoader$$app implements RouteGroupLoader {

  @Override public void loadClass(Map<String, Class<? extends RouteInitializer>> routeItem) {
    routeItem.put("app", RouterMapping$$Group$$app$$app.class);
  }
}
