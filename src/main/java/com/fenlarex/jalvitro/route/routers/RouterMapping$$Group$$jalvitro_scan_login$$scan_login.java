/*
 * Adds the scan-login confirmation page to the caller's map under its path and a gatgive alias,
 * both declaring session_id.
 */
package com.fenlarex.jalvitro.route.routers;

import com.fenlarex.jalvitro.route.annotation.RouteType;
import com.fenlarex.jalvitro.route.annotation.model.ParamsField;
import com.fenlarex.jalvitro.route.annotation.model.RouterParamsField;
import com.fenlarex.jalvitro.scanlogin.activity.ConfirmLoginActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.RouteInitializer;

public class RouterMapping$$Group$$jalvitro_scan_login$$scan_login implements RouteInitializer {

  @Override public void loadInto(Map<String, RouterParamsField> routeItem) {
    // session_id uses code 8 and flag false. The alias on the next line repeats these values in
    // its own HashMap, so both lines must change together.
    routeItem.put("/scan/login", RouterParamsField.build("/scan/login", ConfirmLoginActivity.class, new HashMap<String, ParamsField>() {{put("session_id", new ParamsField("session_id", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=scanner_login", RouterParamsField.build("/scan/login", ConfirmLoginActivity.class, new HashMap<String, ParamsField>() {{put("session_id", new ParamsField("session_id", 8, false, null, null));}}, null, RouteType.ACTIVITY));
  }
}
