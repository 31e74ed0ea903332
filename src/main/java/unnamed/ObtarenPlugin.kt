package unnamed

import android.app.Activity
import android.content.Context
import com.obtaren.ObtarenAgent
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** ObtarenPlugin */
class ObtarenPlugin: FlutterPlugin,  MethodCallHandler, ActivityAware  {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel
  private  var activity: Activity? = null
  private  var applicationContext: Context? = null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    // The channel name must match the one used on the Dart side.
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "gfc_track")
    channel.setMethodCallHandler(this)
    applicationContext = flutterPluginBinding.applicationContext
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activity = binding.activity
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {

    // "track" uses the application context, so it works with no activity attached; "pageView"
    // needs the activity and is skipped while none is attached.
    if (call.method == "track") {
      // 远程调用的参数是一个Map对象
      val map = call.arguments as Map<String, Any>
      // A missing eventName is passed on as null.
      val eventName = map["eventName"] as String?
      val properties = JsonMaps.toMap(map["properties"])
      // Before the engine attaches, applicationContext is null and the event is dropped.
      applicationContext?.let {
        ObtarenAgent.track(it,eventName, properties)
      }
      result.success(null)

    }else if(call.method == "pageView"){
      val map = call.arguments as Map<String, Any>
      val pageName = map["pageName"] as String?
      val properties = JsonMaps.toMap(map["properties"])
      activity?.run {
        // The properties overload is used only for a non-empty map; a null or empty map falls back
        // to the name-only call.
        if (properties != null && !properties.isEmpty()) {
          ObtarenAgent.pageView(this, pageName, properties)
        } else {
          ObtarenAgent.pageView(this, pageName)
        }
      }
      result.success(null)
    }
    else {
      result.notImplemented()
    }
  }

  /**
   * Clearing the reference stops the plugin from keeping a destroyed activity alive.
   */
  override fun onDetachedFromActivity() {
    activity = null
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    // Reattaching after a configuration change takes the same path as a first attach.
    onAttachedToActivity(binding)
  }

  override fun onDetachedFromActivityForConfigChanges() {
    // The Activity your plugin was attached to was
    // destroyed to change configuration.
    // This call will be followed by onReattachedToActivityForConfigChanges().
    onDetachedFromActivity()
  }
}
