/*
 * Maps the group name RouteTestActions to its action mapping class, so a loader given this map can
 * later create that class and let it add the group's actions.
 */
package com.fenlarex.jalvitro.route.actions;

import com.fenlarex.jalvitro.route.api.ActionMapping$$com_fenlarex_jalvitro_route_api_RouteTestActions;

import java.util.Map;

import unnamed.ActionClassLoader;
import unnamed.ActionMapping;

// Test fixture in the shape of the generated ActionMapping$$ClassLoader$$<module> classes.
public class ActionMapping$$ClassLoader$$routetest implements ActionClassLoader {
    @Override
    public void loadActionClass(Map<String, Class<? extends ActionMapping>> actionMapping) {
        actionMapping.put("RouteTestActions", ActionMapping$$com_fenlarex_jalvitro_route_api_RouteTestActions.class);
    }
}
