package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken lets Gson capture the Any type argument at runtime.
 */
@BinaryTypeMarker
internal class ObjectTypeToken2 : TypeToken<Any>() {
}
