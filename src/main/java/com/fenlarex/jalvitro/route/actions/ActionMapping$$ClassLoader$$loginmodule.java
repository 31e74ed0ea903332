/*
 * Adds the login module's single action group under the key LoginActions to the caller's map,
 * replacing any earlier entry with that key.
 */
package com.fenlarex.jalvitro.route.actions;

import com.fenlarex.jalvitro.login.actions.ActionMapping$$com_fenlarex_jalvitro_login_actions_LoginActions;

import java.util.Map;

import unnamed.ActionClassLoader;
import unnamed.ActionMapping;

public class ActionMapping$$ClassLoader$$loginmodule implements ActionClassLoader {
    @Override
    public void loadActionClass(Map<String, Class<? extends ActionMapping>> actionMapping) {
        actionMapping.put("LoginActions", ActionMapping$$com_fenlarex_jalvitro_login_actions_LoginActions.class);
    }
}
