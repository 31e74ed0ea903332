/*
 * Forwards the outcome of a share started by WebJsBridge.shareWithUi to the page. Success, failure
 * and cancel each complete the JS callback with their JSON object as a string, so the page tells
 * them apart only by the payload.
 */
package com.fenlarex.common.activity;

import org.json.JSONObject;

import unnamed.JsCallback;
import unnamed.JsShareHelper;

class ShareCallback implements JsShareHelper.ShareCallback {
    public final WebJsBridge outer;
    public final JsCallback callback;

    public ShareCallback(WebJsBridge webJsBridge, JsCallback callback) {
        outer = webJsBridge;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        callback.complete(result.toString());
    }

    @Override
    public void onFail(JSONObject error) {
        callback.complete(error.toString());
    }

    @Override
    public void onCancel(JSONObject cancel) {
        callback.complete(cancel.toString());
    }
}
