/*
 * Puts two initializer classes into the caller's map, one under "app" and one under "cash_desk";
 * each put replaces any class already held under its key.
 */
package com.fenlarex.jalvitro.route.routers;

import java.util.Map;

import unnamed.RouteGroupLoader;
import unnamed.RouteInitializer;

public class RouterMapping$$ClassLoader$$jalvitro_cashdesk implements RouteGroupLoader {

  @Override public void loadClass(Map<String, Class<? extends RouteInitializer>> routeItem) {
    routeItem.put("app", RouterMapping$$Group$$jalvitro_cashdesk$$app.class);
    routeItem.put("cash_desk", RouterMapping$$Group$$jalvitro_cashdesk$$cash_desk.class);
  }
}
