/*
 * Fills a caller-supplied route map with three actions that invoke DebugActionRouter methods by
 * reflection, each keyed by a path string. For every action it records the method name, each
 * parameter's name, numeric code and type, the resolved Method object and a void return type. It
 * then stores the action under its path.
 */
package com.fenlarex.kaiframework.debug;

import android.content.Context;

import com.fenlarex.jalvitro.route.annotation.model.ActionField;

import java.util.Map;

import unnamed.ActionMapping;

public class ActionMapping$$com_fenlarex_kaiframework_debug_NonUIRouters implements ActionMapping {
  @Override
  public void loadAction(Map<String, ActionField> routerMap) {
    ActionField shareLogFile0 = new ActionField(com.fenlarex.kaiframework.debug.DebugActionRouter.class, "shareLogFile");
    // The parameter types and their order here mirror the type list used in the getDeclaredMethod
    // lookup just below.
    shareLogFile0.addParam("context", 11,android.content.Context.class);
    shareLogFile0.addParam("map", 11,java.util.Map.class);
    try {
      shareLogFile0.setDeclaredMethod(com.fenlarex.kaiframework.debug.DebugActionRouter.class.getDeclaredMethod("shareLogFile",android.content.Context.class,java.util.Map.class));
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    }
    shareLogFile0.setReturnType(void.class);
    routerMap.put("/share_log_file",shareLogFile0);
    ActionField postSetBuckTimeLimit1 = new ActionField(com.fenlarex.kaiframework.debug.DebugActionRouter.class, "postSetBuckTimeLimit");
    postSetBuckTimeLimit1.addParam("bucket_time_limit", 4,Long.TYPE);
    try {
      postSetBuckTimeLimit1.setDeclaredMethod(com.fenlarex.kaiframework.debug.DebugActionRouter.class.getDeclaredMethod("postSetBuckTimeLimit",Long.TYPE));
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    }
    postSetBuckTimeLimit1.setReturnType(void.class);
    routerMap.put("/self_action_set_bucket_time_limit",postSetBuckTimeLimit1);
    ActionField checkDeviceIsRoot2 = new ActionField(com.fenlarex.kaiframework.debug.DebugActionRouter.class, "checkDeviceIsRoot");
    checkDeviceIsRoot2.addParam("context", 11,android.content.Context.class);
    try {
      checkDeviceIsRoot2.setDeclaredMethod(com.fenlarex.kaiframework.debug.DebugActionRouter.class.getDeclaredMethod("checkDeviceIsRoot",android.content.Context.class));
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    }
    checkDeviceIsRoot2.setReturnType(void.class);
    routerMap.put("/check_device_is_root",checkDeviceIsRoot2);
  }
}
