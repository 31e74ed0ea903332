/*
 * Sends named events from native code to Flutter under one FlutterBoost event key. Every public
 * method builds a HashMap of arguments and passes it to sendChannelEvent. That method wraps the
 * event name and the arguments in a two-entry map. Any exception from FlutterBoost is printed and
 * dropped, so callers never see a failure.
 */
package unnamed

import com.idlefish.flutterboost.FlutterBoost

@SingletonMarker
object FlutterChannel {

    fun pushFlutterPage(pagePath: String, map: HashMap<String, Any>) {
        // Writes into the caller's own map, replacing any page_path entry it already holds.
        map["page_path"] = pagePath
        sendChannelEvent("pushFlutterPage", map)
    }

    fun sendChannelEvent(eventName: String, hashMap: HashMap<String, Any>) {
        val map = MapUtils.mapOfPairs(
            "flutter_boost_channel_name" to eventName,
            "flutter_boost_channel_value" to hashMap
        )
        try {
            FlutterBoost.instance().sendEventToFlutter("giveCommonBoostChannel", map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun setSentryUser(id: String, username: String?, name: String?, email: String, data: Map<*, *>) {
        val map = HashMap<String, Any>()
        map["id"] = id
        // A null username or name leaves its key out of the map instead of storing null.
        username?.let{
            map["username"] = it
        }
        name?.let{
            map["name"] = it
        }
        map["email"] = email
        map["data"] = data

        sendChannelEvent("setSentryUserInfo", map)
    }


    fun setAiTimeout(timeout: Int) {
        val map = HashMap<String, Any>()
        map["timeout"] = timeout
        sendChannelEvent("settingAiTimeout", map)
    }
    fun setFlutterLanguage(languageCode:String, countryCode:String){
        val map = HashMap<String, Any>()
        map["language_code"] = languageCode
        map["country_code"] = countryCode
        sendChannelEvent("settingFlutterLanguage", map)
    }
}
