/*
 * Puts two initializer classes into the caller's map, one under "app" and one under "login"; each
 * put replaces any class already held under its key.
 */
package com.fenlarex.jalvitro.route.routers;

import java.util.Map;

import unnamed.RouteGroupLoader;
import unnamed.RouteInitializer;

public class RouterMapping$$ClassLoader$$loginmodule implements RouteGroupLoader {

  @Override public void loadClass(Map<String, Class<? extends RouteInitializer>> routeItem) {
    routeItem.put("app", RouterMapping$$Group$$loginmodule$$app.class);
    routeItem.put("login", RouterMapping$$Group$$loginmodule$$login.class);
  }
}
