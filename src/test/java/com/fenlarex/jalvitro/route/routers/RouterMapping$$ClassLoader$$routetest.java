package com.fenlarex.jalvitro.route.routers;

import java.util.Map;

import unnamed.RouteGroupLoader;
import unnamed.RouteInitializer;

// Test fixture in the shape of the generated RouterMapping$$ClassLoader$$<module> classes.
public class RouterMapping$$ClassLoader$$routetest implements RouteGroupLoader {

  @Override public void loadClass(Map<String, Class<? extends RouteInitializer>> routeItem) {
    routeItem.put("app", RouterMapping$$Group$$routetest$$app.class);
  }
}
