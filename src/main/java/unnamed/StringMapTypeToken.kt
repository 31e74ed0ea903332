/*
 * Captures the generic type Map<String, String> so Gson can parse JSON into it.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
