/*
 * Loads action groups for the routetest module. init fills a static map from group names to
 * mapping classes. loadAll and loadGroup then create each class and let it add its actions to the
 * map passed in.
 */
package com.fenlarex.jalvitro.route.loader;

// Test fixture: ActionClassLoader$$app with the module renamed, so ActionManager finds it by name.

import com.fenlarex.jalvitro.route.actions.ActionMapping$$ClassLoader$$routetest;
import com.fenlarex.jalvitro.route.annotation.model.ActionField;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActionGroup;
import unnamed.ActionLoader;
import unnamed.ActionMappingLoader;

public class ActionClassLoader$$routetest implements ActionLoader {
    /**
     * The map is static, so the names init adds are shared by every instance. init must run before
     * loadAll; otherwise the loop finds nothing to load.
     */
    private static Map<String, Class<? extends ActionGroup>> map = new HashMap<>();

    private static ActionMappingLoader loader = new ActionMapping$$ClassLoader$$routetest();


    @Override
    public void init() {
        loader.loadActionClass(map);
    }

    @Override
    public void loadAll(Map<String, ActionField> actionFields) {
        for (Map.Entry<String, Class<? extends ActionGroup>> entry : map.entrySet()) {
            loadGroup(entry.getKey(), actionFields);
        }
    }

    public void loadGroup(String groupName, Map<String, ActionField> actionFields) {
        try {
            // An unknown group name makes map.get return null. The resulting exception is caught
            // and printed, and actionFields is left as it was.
            map.get(groupName).newInstance().loadAction(actionFields);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

}
