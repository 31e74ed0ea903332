package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonDefaults {

    /**
     * Writes value under key when the key is absent, or always when override is true.
     */
    public static void putDefault(JSONObject obj, String key, Object value, boolean override) {
        if (obj == null) {
            return;
        }
        if (!override && obj.has(key)) {
            return;
        }
        try {
            obj.putOpt(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
