/*
 * Puts the jalvitro_ai initializer class under "app" in the caller's map, replacing whatever class
 * an earlier loader left under that key.
 */
package com.fenlarex.jalvitro.route.routers;

import java.util.Map;

import unnamed.RouteGroupLoader;
import unnamed.RouteInitializer;

public class RouterMapping$$ClassLoader$$jalvitro_ai implements RouteGroupLoader {

  @Override public void loadClass(Map<String, Class<? extends RouteInitializer>> routeItem) {
    routeItem.put("app", RouterMapping$$Group$$jalvitro_ai$$app.class);
  }
}
