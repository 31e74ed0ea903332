// Stand-in for AMap's WalkRouteResult (only named as a listener parameter).
package com.amap.api.services.route;

public class WalkRouteResult {
}
