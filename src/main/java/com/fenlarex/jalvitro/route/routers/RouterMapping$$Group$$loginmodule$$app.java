/*
 * Adds two login tryout routes to the caller's map, neither with parameters or aliases.
 */
package com.fenlarex.jalvitro.route.routers;

import com.fenlarex.jalvitro.login.fragment.MobileVerificationCodeTryLoginFragment;
import com.fenlarex.jalvitro.route.annotation.RouteType;
import com.fenlarex.jalvitro.route.annotation.model.RouterParamsField;

import java.util.Map;

import unnamed.RouteInitializer;
import unnamed.TryoutEntryPage;

public class RouterMapping$$Group$$loginmodule$$app implements RouteInitializer {

  @Override public void loadInto(Map<String, RouterParamsField> routeItem) {
    // TryoutEntryPage is registered with RouteType.UNKNOWN, a type no other route in these tables
    // uses; every other entry is ACTIVITY or FRAGMENT_V4.
    routeItem.put("/login/tryout_entry", RouterParamsField.build("/login/tryout_entry", TryoutEntryPage.class, null, null, RouteType.UNKNOWN));
    routeItem.put("/login/tryout_manual", RouterParamsField.build("/login/tryout_manual", MobileVerificationCodeTryLoginFragment.class, null, null, RouteType.FRAGMENT_V4));
  }
}
