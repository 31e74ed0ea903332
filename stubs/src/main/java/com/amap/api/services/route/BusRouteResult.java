// Stand-in for AMap's BusRouteResult (only named as a listener parameter).
package com.amap.api.services.route;

public class BusRouteResult {
}
