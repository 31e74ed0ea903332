package com.quatarex.BHCore.BHCoreRecordVideo;

import org.json.JSONObject;

/**
 * Where an SDK feature sends its one answer for the page: {code, msg[, body]}.
 */
public interface JsCallback {
    void onResult(JSONObject result);
}
