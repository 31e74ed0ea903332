/*
 * Puts the image picker initializer class under "app" in the caller's map, replacing any class
 * another loader stored under that key.
 */
package com.fenlarex.jalvitro.route.routers;

import java.util.Map;

import unnamed.RouteGroupLoader;
import unnamed.RouteInitializer;

public class RouterMapping$$ClassLoader$$jalvitro_imagepicker implements RouteGroupLoader {

  @Override public void loadClass(Map<String, Class<? extends RouteInitializer>> routeItem) {
    routeItem.put("app", RouterMapping$$Group$$jalvitro_imagepicker$$app.class);
  }
}
