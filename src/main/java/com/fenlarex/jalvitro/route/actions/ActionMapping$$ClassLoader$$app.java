/*
 * Contributes the app module's action groups to a shared registry. Each entry maps a simple group
 * name to the generated mapping class for that group. The caller owns the map passed in, so
 * several loaders can fill the same one.
 */
package com.fenlarex.jalvitro.route.actions;

import com.fenlarex.actions.ActionMapping$$com_fenlarex_actions_AdminUIActions;
import com.fenlarex.actions.ActionMapping$$com_fenlarex_actions_NonUIActions;
import com.fenlarex.assistant.actions.ActionMapping$$com_fenlarex_assistant_actions_AssistantActions;
import com.fenlarex.flutter.actions.ActionMapping$$com_fenlarex_flutter_actions_FlutterActions;
import com.fenlarex.kaiframework.debug.ActionMapping$$com_fenlarex_kaiframework_debug_NonUIRouters;
import com.fenlarex.verify.ActionMapping$$com_fenlarex_verify_VerifyActions;

import java.util.Map;

import unnamed.ActionClassLoader;
import unnamed.ActionMapping;

/**
 * Registers six mapping classes under short keys. A key already in the map is replaced by put, so
 * the order in which loaders run decides duplicates.
 */
public class ActionMapping$$ClassLoader$$app implements ActionClassLoader {
    /**
     * Only adds entries; keys used by other loaders are left untouched.
     */
    @Override
    public void loadActionClass(Map<String, Class<? extends ActionMapping>> actionMapping) {
        // Class literals are stored, not instances, so no mapping class is instantiated or
        // initialised here.
        actionMapping.put("AssistantActions", ActionMapping$$com_fenlarex_assistant_actions_AssistantActions.class);
        actionMapping.put("VerifyActions", ActionMapping$$com_fenlarex_verify_VerifyActions.class);
        actionMapping.put("AdminUIActions", ActionMapping$$com_fenlarex_actions_AdminUIActions.class);
        actionMapping.put("NonUIActions", ActionMapping$$com_fenlarex_actions_NonUIActions.class);
        actionMapping.put("FlutterActions", ActionMapping$$com_fenlarex_flutter_actions_FlutterActions.class);
        actionMapping.put("NonUIRouters", ActionMapping$$com_fenlarex_kaiframework_debug_NonUIRouters.class);
    }
}
