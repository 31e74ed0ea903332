/*
 * Flutter plugin that exposes a method channel named gfb_give_plugin. It registers itself as the
 * handler on attach and routes two method names to a new FlutterFetchHandler on each call. It
 * removes the handler on detach.
 */
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class GfbGivePlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "gfb_give_plugin")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when {
            call.method == "obtainAppsMarkClickedIds" -> {
                FlutterFetchHandler().fetchResults(result)
            }
            call.method == "queryRouteUrlByConfigKey" -> {
                // The key is null when the Dart side omits it, and it is passed on unchanged.
                val key = call.argument<String>("key")
                FlutterFetchHandler().fetchByKey(key, result)
            }
            else -> {
                // Any other method name is reported back to Dart as not implemented.
                result.notImplemented()
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }
}
