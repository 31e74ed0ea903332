/*
 * Captures the generic type Map<String, Any?> so Gson can parse JSON into it.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ObjectMapTypeToken : TypeToken<Map<String, Any?>>()
