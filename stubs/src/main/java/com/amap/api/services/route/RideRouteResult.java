// Stand-in for AMap's RideRouteResult (only named as a listener parameter).
package com.amap.api.services.route;

public class RideRouteResult {
}
