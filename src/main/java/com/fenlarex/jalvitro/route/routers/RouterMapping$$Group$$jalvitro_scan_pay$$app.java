/*
 * Adds two activity routes to the caller's map, the payment code page and the scanner. Each has a
 * path and a gatgive alias, and none declares parameters.
 */
package com.fenlarex.jalvitro.route.routers;

import com.fenlarex.jalvitro.route.annotation.RouteType;
import com.fenlarex.jalvitro.route.annotation.model.RouterParamsField;
import com.fenlarex.jalvitro.scanpay.activity.CaptureActivity;
import com.fenlarex.jalvitro.scanpay.activity.PayCodeActivity;

import java.util.Map;

import unnamed.RouteInitializer;

public class RouterMapping$$Group$$jalvitro_scan_pay$$app implements RouteInitializer {

  @Override public void loadInto(Map<String, RouterParamsField> routeItem) {
    // The pay_code alias on the next line builds the same path and class, so both keys give an
    // entry with no parameters.
    routeItem.put("/qrcode/payment_code", RouterParamsField.build("/qrcode/payment_code", PayCodeActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=pay_code", RouterParamsField.build("/qrcode/payment_code", PayCodeActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/scan/index", RouterParamsField.build("/scan/index", CaptureActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=code_scanner", RouterParamsField.build("/scan/index", CaptureActivity.class, null, null, RouteType.ACTIVITY));
  }
}
