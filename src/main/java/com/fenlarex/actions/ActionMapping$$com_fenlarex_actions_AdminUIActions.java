/*
 * Registers four route paths in the caller's action map, each pointing at a void method of
 * AdminUIActions that takes one Context. Each entry is built the same way: create an ActionField,
 * record its parameter, resolve the Method by reflection, mark the return type void, then store it
 * under its path.
 */
package com.fenlarex.actions;

import android.content.Context;

import com.fenlarex.jalvitro.route.annotation.model.ActionField;

import java.util.Map;

import unnamed.ActionMapping;

public class ActionMapping$$com_fenlarex_actions_AdminUIActions implements ActionMapping {
  @Override
  public void loadAction(Map<String, ActionField> actions) {
    // The method name passed here must match the name looked up by getDeclaredMethod below,
    // because both describe the same AdminUIActions method.
    ActionField field = new ActionField(AdminUIActions.class,"reloadUIOfHome");
    field.addParam("context", 11,Context.class);
    // On NoSuchMethodException the stack trace is printed and execution continues, so the field
    // still goes into the map without a declared method.
    try {
      field.setDeclaredMethod(AdminUIActions.class.getDeclaredMethod("reloadUIOfHome",new Class[]{Context.class}));
    }catch (NoSuchMethodException e){
      e.printStackTrace();
    }
    field.setReturnType(Void.TYPE);
    // Map.put replaces any field already stored under this key, so if another mapping registers
    // the same path, the one loaded later wins.
    actions.put("/reload_ui_of_home",field);

    ActionField field1 = new ActionField(AdminUIActions.class,"reloadEnterpriseTheme");
    field1.addParam("context", 11,Context.class);
    try {
      field1.setDeclaredMethod(AdminUIActions.class.getDeclaredMethod("reloadEnterpriseTheme",new Class[]{Context.class}));
    }catch (NoSuchMethodException e){
      e.printStackTrace();
    }
    field1.setReturnType(Void.TYPE);
    actions.put("/reload_enterprise_theme",field1);

    ActionField field2 = new ActionField(AdminUIActions.class,"reloadEnterpriseLogo");
    field2.addParam("context", 11,Context.class);
    try {
      field2.setDeclaredMethod(AdminUIActions.class.getDeclaredMethod("reloadEnterpriseLogo",new Class[]{Context.class}));
    }catch (NoSuchMethodException e){
      e.printStackTrace();
    }
    field2.setReturnType(Void.TYPE);
    actions.put("/reload_enterprise_logo",field2);

    ActionField field3 = new ActionField(AdminUIActions.class,"versionTooLow");
    field3.addParam("context", 11,Context.class);
    try {
      field3.setDeclaredMethod(AdminUIActions.class.getDeclaredMethod("versionTooLow",new Class[]{Context.class}));
    }catch (NoSuchMethodException e){
      e.printStackTrace();
    }
    field3.setReturnType(Void.TYPE);
    actions.put("/version_too_low",field3);

  }
}
