/*
 * Contract for acting on a JSON object with an Android context.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public interface JsonActionHandler {
    void handle(Context context, JSONObject json);
}
