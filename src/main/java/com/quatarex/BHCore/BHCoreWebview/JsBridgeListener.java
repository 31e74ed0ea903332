package com.quatarex.BHCore.BHCoreWebview;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What JsBridge hands back to its page: the actions the page asks of the screen, and the answers
 * to send to the page.
 */
public interface JsBridgeListener {
    void handleAction(String action, JSONObject json, String callback) throws JSONException;

    void sendMessage(JSONObject message) throws JSONException;
}
