/*
 * Puts three routes into the map it is given: the /routetest/detail activity route, a native alias
 * key for the same activity, and the /routetest/tab fragment route. The loader fixture creates
 * this class and calls loadInto with its shared route map.
 */
package com.fenlarex.jalvitro.route.routers;

import com.fenlarex.jalvitro.route.annotation.RouteType;
import com.fenlarex.jalvitro.route.annotation.model.ParamsField;
import com.fenlarex.jalvitro.route.annotation.model.RouterParamsField;
import com.fenlarex.jalvitro.route.api.RouteTestTargetActivity;
import com.fenlarex.jalvitro.route.api.RouteTestTargetFragment;

import java.util.HashMap;
import java.util.Map;

import unnamed.RouteInitializer;

// Test fixture in the shape of the generated RouterMapping$$Group$$<module>$$<group> classes
// (compare "/transfer/action" and "gatgive://page.gat/native?name=go_transfer" in RouterMapping$$Group$$app$$app).
public class RouterMapping$$Group$$routetest$$app implements RouteInitializer {

  @Override public void loadInto(Map<String, RouterParamsField> routeItem) {
    // Each put builds its own parameter map through an anonymous HashMap subclass, so the two
    // detail entries share no map.
    routeItem.put("/routetest/detail", RouterParamsField.build("/routetest/detail", RouteTestTargetActivity.class, new HashMap<String, ParamsField>() {{put("id", new ParamsField("id", 3, true, null, null));put("title", new ParamsField("title", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    // The alias key is the full native address, but its entry keeps the plain path
    // /routetest/detail. AiRouteHubTest opens it with further query parameters after name.
    routeItem.put("gatgive://page.gat/native?name=routetest_detail", RouterParamsField.build("/routetest/detail", RouteTestTargetActivity.class, new HashMap<String, ParamsField>() {{put("id", new ParamsField("id", 3, true, null, null));put("title", new ParamsField("title", 8, false, null, null));}}, null, RouteType.ACTIVITY));
    // There is no parameter map here, yet the fragment test's from value, passed with withString,
    // still reaches the fragment's arguments.
    routeItem.put("/routetest/tab", RouterParamsField.build("/routetest/tab", RouteTestTargetFragment.class, null, null, RouteType.FRAGMENT_V4));
  }
}
