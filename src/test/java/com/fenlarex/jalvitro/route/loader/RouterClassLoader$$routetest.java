/*
 * Loads route groups for the routetest module. init fills a static map from group names to group
 * classes. loadAll and loadGroup then create each class and let it put its routes into the map
 * passed in.
 */
package com.fenlarex.jalvitro.route.loader;

// Test fixture: RouterClassLoader$$app with the module renamed, so RouterManager finds it by name.

import com.fenlarex.jalvitro.route.annotation.model.RouterParamsField;
import com.fenlarex.jalvitro.route.routers.RouterMapping$$ClassLoader$$routetest;

import java.util.HashMap;
import java.util.Map;

import unnamed.RouterGroup;
import unnamed.RouterLoader;
import unnamed.RouterMappingLoader;

public class RouterClassLoader$$routetest implements RouterLoader {

    /**
     * The map is static, so it is shared by every instance, and it stays empty until init has run
     * once.
     */
    private static Map<String, Class<? extends RouterGroup>> map = new HashMap<>();

    private static RouterMappingLoader loader = new RouterMapping$$ClassLoader$$routetest();

    @Override
    public void init() {
        loader.loadClass(map);
    }

    @Override
    public void loadAll(Map<String, RouterParamsField> routerFields) {
        for (Map.Entry<String, Class<? extends RouterGroup>> entry : map.entrySet()) {
            loadGroup(entry.getKey(), routerFields);
        }
    }

    public void loadGroup(String groupName, Map<String, RouterParamsField> routerFields) {
        try {
            // A name missing from the map yields null here. The exception that follows is caught
            // and printed, and routerFields is left unchanged.
            map.get(groupName).newInstance().loadInto(routerFields);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
