package unnamed;

import com.google.gson.Gson;

/**
 * JSON text to and from objects, with the field names the server uses (Gson's @SerializedName).
 */
public final class JsonHelper {

    private static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    public static String toJSONString(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
