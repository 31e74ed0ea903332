/*
 * Registers the greet action under the key /routetest_greet. It names greet's three parameters in
 * call order with their types, attaches the reflected method and records String as the return
 * type.
 */
package com.fenlarex.jalvitro.route.api;

import android.content.Context;

import com.fenlarex.jalvitro.route.annotation.model.ActionField;

import java.util.Map;

import unnamed.ActionMapping;

// Test fixture in the shape of the generated ActionMapping$$<class> classes
// (compare "/login_offline" in ActionMapping$$com_fenlarex_actions_NonUIActions).
public class ActionMapping$$com_fenlarex_jalvitro_route_api_RouteTestActions implements ActionMapping {
  @Override
  public void loadAction(Map<String, ActionField> actions) {
    ActionField field = new ActionField(RouteTestActions.class,"greet");
    field.addParam("context", 11,Context.class);
    field.addParam("msg", 8,String.class);
    field.addParam("times", 3,Integer.TYPE);
    try {
      // The class list must match greet's signature in order. A mismatch throws
      // NoSuchMethodException, which is printed, and the field is left without a method.
      field.setDeclaredMethod(RouteTestActions.class.getDeclaredMethod("greet",new Class[]{Context.class,String.class,Integer.TYPE}));
    }catch (NoSuchMethodException e){
      e.printStackTrace();
    }
    field.setReturnType(String.class);
    actions.put("/routetest_greet",field);
  }
}
