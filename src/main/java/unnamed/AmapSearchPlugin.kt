/*
 * Flutter plugin that answers map search calls on the "amap_search" channel. When the plugin
 * attaches, it stores the application context, registers itself as handler and records privacy
 * consent with the search service, all before any call can arrive. onMethodCall picks a search by
 * method name and hands the Result to a listener object, which is left to reply. There are three
 * searches: keyword POI search, reverse geocoding of one point, and a driving route between two
 * points.
 */
package unnamed

import android.content.Context
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.ServiceSettings
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class AmapSearchPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel
    private lateinit var applicationContext: Context

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        applicationContext = flutterPluginBinding.applicationContext;
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "amap_search")
        channel.setMethodCallHandler(this);

        // Consent is set once per attach, so every later search runs with the privacy display and
        // agreement flags set to true.
        ServiceSettings.updatePrivacyShow(applicationContext, true, true);
        ServiceSettings.updatePrivacyAgree(applicationContext, true);
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "keyWordSearch") {
            val keyWord = call.argument<String>("keyword");
            val city = call.argument<String>("city");
            // The keyword and city are passed through as read, so either may be null.
            AmapPoiSearchListener(result).searchPoi(applicationContext, keyWord, city)
        } else if (call.method == "geocodeSearch") {
            // A missing coordinate becomes 0.0, not null, so a call without "lat" and "lng"
            // searches at (0.0, 0.0).
            val lat = call.argument<Double>("lat") ?: 0.0;
            val lng = call.argument<Double>("lng") ?: 0.0;
            val latLng = LatLonPoint(lat, lng);
            ReverseGeocodeListener(result).searchAddress(applicationContext, latLng)
        } else if (call.method == "driveRouteSearch") {
            // Each of the four route coordinates falls back to 0.0 on its own, so one missing
            // argument shifts only that endpoint.
            val sLat = call.argument<Double>("sLat") ?: 0.0;
            val sLng = call.argument<Double>("sLng") ?: 0.0;
            val sLatLng = LatLonPoint(sLat, sLng);
            val eLat = call.argument<Double>("eLat") ?: 0.0;
            val eLng = call.argument<Double>("eLng") ?: 0.0;
            val eLatLng = LatLonPoint(eLat, eLng);
            RouteSearchHandler(result).searchDriveRoute(applicationContext, sLatLng, eLatLng)
        }
    }

}
