/*
 * Answers Flutter method-channel calls using whichever service PluginServiceHolder provides,
 * preferring the plugin service.
 */
package unnamed

import io.flutter.plugin.common.MethodChannel

class FlutterFetchHandler {

    fun fetchResults(result: MethodChannel.Result) {
        when {
            PluginServiceHolder.getPluginService() != null -> {
                PluginServiceHolder.getPluginService()?.load {
                    result.success(it)
                }
            }
            PluginServiceHolder.getService() != null -> {
                PluginServiceHolder.getService()?.load {
                    result.success(it)
                }
            }
            else -> {
                // Still replies, with an empty list, so the Flutter caller gets an answer.
                result.success(emptyList<Any>())
            }
        }
    }

    fun fetchByKey(key: String?, result: MethodChannel.Result) {
        // Only the plugin service supports lookup by key. A missing service or a null key gets an
        // empty string.
        if (PluginServiceHolder.getPluginService() != null && key != null) {
            PluginServiceHolder.getPluginService()?.loadByKey(key = key) {
                result.success(it)
            }
        } else {
            result.success("")
        }
    }
}
