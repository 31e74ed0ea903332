/*
 * Puts the contacts initializer class into the caller's map under "contacts"; Map.put replaces any
 * class already stored under that key.
 */
package com.fenlarex.jalvitro.route.routers;

import java.util.Map;

import unnamed.RouteGroupLoader;
import unnamed.RouteInitializer;

public class RouterMapping$$ClassLoader$$contactsui implements RouteGroupLoader {

  @Override public void loadClass(Map<String, Class<? extends RouteInitializer>> routeItem) {
    routeItem.put("contacts", RouterMapping$$Group$$contactsui$$contacts.class);
  }
}
