/*
 * Adds one route to the caller's map: /security/authentication leads to DispatchVerifyActivity as
 * an activity and declares two named parameters.
 */
package com.fenlarex.jalvitro.route.routers;

import com.fenlarex.jalvitro.authentication.ui.DispatchVerifyActivity;
import com.fenlarex.jalvitro.route.annotation.RouteType;
import com.fenlarex.jalvitro.route.annotation.model.ParamsField;
import com.fenlarex.jalvitro.route.annotation.model.RouterParamsField;

import java.util.HashMap;
import java.util.Map;

import unnamed.RouteInitializer;

public class RouterMapping$$Group$$authentication$$app implements RouteInitializer {

  @Override public void loadInto(Map<String, RouterParamsField> routeItem) {
    // session_id and scene are declared with different codes, 8 and 3. There is no alias key, so
    // only the path finds this route.
    routeItem.put("/security/authentication", RouterParamsField.build("/security/authentication", DispatchVerifyActivity.class, new HashMap<String, ParamsField>() {{put("session_id", new ParamsField("session_id", 8, false, null, null));put("scene", new ParamsField("scene", 3, false, null, null));}}, null, RouteType.ACTIVITY));
  }
}
