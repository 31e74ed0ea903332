/*
 * Callback that receives one event: its id, its type, its data source and its JSON arguments.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonEventCallback {
    void dispatch(String eventId, String eventType, EventDataSource dataSource,
            JSONObject args);
}
