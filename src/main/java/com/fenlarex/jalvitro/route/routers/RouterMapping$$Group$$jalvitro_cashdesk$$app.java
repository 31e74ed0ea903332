/*
 * Adds three cashier routes to the caller's map as activities, with no gatgive aliases; only
 * /coupon/select declares parameters.
 */
package com.fenlarex.jalvitro.route.routers;

import com.fenlarex.jalvitro.cashdesk.activity.CorporateDiningActivity;
import com.fenlarex.jalvitro.cashdesk.activity.PayRedPackageActivity;
import com.fenlarex.jalvitro.cashdesk.activity.VoucherDetailsActivity;
import com.fenlarex.jalvitro.route.annotation.RouteType;
import com.fenlarex.jalvitro.route.annotation.model.ParamsField;
import com.fenlarex.jalvitro.route.annotation.model.RouterParamsField;

import java.util.HashMap;
import java.util.Map;

import unnamed.RouteInitializer;

public class RouterMapping$$Group$$jalvitro_cashdesk$$app implements RouteInitializer {

  @Override public void loadInto(Map<String, RouterParamsField> routeItem) {
    // /cashier/coupon_detail and /cashier/meal_expense_list pass null for the parameter map, so
    // their entries carry no declared parameters.
    routeItem.put("/cashier/coupon_detail", RouterParamsField.build("/cashier/coupon_detail", VoucherDetailsActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/cashier/meal_expense_list", RouterParamsField.build("/cashier/meal_expense_list", CorporateDiningActivity.class, null, null, RouteType.ACTIVITY));
    // Declares selected_no, trace_id and asset_type. The HashMap does not keep this order, so
    // readers should look them up by name. The key shares its /coupon/ prefix with /coupon/list in
    // the app group, but the keys differ.
    routeItem.put("/coupon/select", RouterParamsField.build("/coupon/select", PayRedPackageActivity.class, new HashMap<String, ParamsField>() {{put("selected_no", new ParamsField("selected_no", 8, false, null, null));put("trace_id", new ParamsField("trace_id", 8, false, null, null));put("asset_type", new ParamsField("asset_type", 8, false, null, null));}}, null, RouteType.ACTIVITY));
  }
}
