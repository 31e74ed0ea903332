/*
 * Registers one routing entry. loadAction builds an ActionField for AssistantLauncher named
 * startManagerAuthentication and adds a Context and a String parameter. It attaches the reflected
 * showAuthFragment(Context, String) method, sets a void return type and stores the field under the
 * path key.
 */
package com.fenlarex.assistant.actions;

import android.content.Context;

import com.fenlarex.jalvitro.route.annotation.model.ActionField;

import java.util.Map;

import unnamed.ActionMapping;
import unnamed.AssistantLauncher;

/**
 * Maps "/assistant_start_manager_authentication" to AssistantLauncher's method "showAuthFragment" with (Context,
 * String) parameters.
 */
public class ActionMapping$$com_fenlarex_assistant_actions_AssistantActions implements ActionMapping {

    @Override
    public void loadAction(Map<String, ActionField> mActions) {
        ActionField mActionField;
        {
            mActionField = new ActionField(AssistantLauncher.class, "startManagerAuthentication");

            mActionField.addParam("context", 11, Context.class);

            mActionField.addParam("manager_id", 8, String.class);


            // If the reflective lookup fails, the trace is printed and the entry is still stored,
            // just without a declared method.
            try {
                mActionField.setDeclaredMethod(AssistantLauncher.class.getDeclaredMethod("showAuthFragment", new Class[]{Context.class, String.class}));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

            mActionField.setReturnType(void.class);

            mActions.put("/assistant_start_manager_authentication", mActionField);
        }
    }
}
