/*
 * Adds the cashier page to the caller's map under its path and a gatgive alias, both built to
 * /cashier/index and CashDeskActivity.
 */
package com.fenlarex.jalvitro.route.routers;

import com.fenlarex.jalvitro.cashdesk.activity.CashDeskActivity;
import com.fenlarex.jalvitro.route.annotation.RouteType;
import com.fenlarex.jalvitro.route.annotation.model.ParamsField;
import com.fenlarex.jalvitro.route.annotation.model.RouterParamsField;

import java.util.HashMap;
import java.util.Map;

import unnamed.RouteInitializer;

public class RouterMapping$$Group$$jalvitro_cashdesk$$cash_desk implements RouteInitializer {

  @Override public void loadInto(Map<String, RouterParamsField> routeItem) {
    routeItem.put("/cashier/index", RouterParamsField.build("/cashier/index", CashDeskActivity.class, new HashMap<String, ParamsField>() {{put("query_string", new ParamsField("query_string", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    // The alias builds a separate field and a separate query_string map, so changing the parameter
    // on one line leaves the other entry unchanged.
    routeItem.put("gatgive://page.gat/native?name=cash_desk", RouterParamsField.build("/cashier/index", CashDeskActivity.class, new HashMap<String, ParamsField>() {{put("query_string", new ParamsField("query_string", 8, false, null, null));}}, null, RouteType.ACTIVITY));
  }
}
