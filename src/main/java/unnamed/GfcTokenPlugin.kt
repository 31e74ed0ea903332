package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** GfcTokenPlugin */
class GfcTokenPlugin : FlutterPlugin, MethodCallHandler {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel: MethodChannel

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "gfc_token")
    channel.setMethodCallHandler(this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      //获取AccessToken
      "getAccessToken" -> {
        FlutterMethodHandler().getToken(result)
      }
      //刷新token
      "refreshToken" -> {
        FlutterMethodHandler().refreshToken(result)
      }
      //获取deviceId
      "getDeviceId" -> {
        FlutterMethodHandler().getDeviceId(result)
      }
      //获取XLanguage
      "getXLanguage" -> {
        FlutterMethodHandler().getSdkResult(result)
      }
      else -> {
        result.notImplemented()
      }
    }
  }
}
