package unnamed

import org.json.JSONObject

/**
 * One entry of the config's flutter switch list (flutter_switch_list_android), read from its JSON
 * object: each key is an enterprise id and its value tells whether the page is on for that
 * enterprise. An enterprise the entry does not name stays enabled, as does a missing entry.
 */
class FlutterSwitch(private val switchObject: JSONObject?) {

    fun isEnabled(enterpriseId: Int): Boolean {
        return switchObject?.optBoolean(enterpriseId.toString(), true) ?: true
    }
}
