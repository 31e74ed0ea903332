package com.quatarex.BHCore.BHCoreWebview;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.quatarex.BHCore.BHCorePicture.manager.TakePhotoManager;
import com.quatarex.BHCore.BHCoreRecordVideo.BHCoreRecordVideo;
import com.quatarex.BHCore.BHCoreRecordVideo.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page's side of BHActivity, as window.quatarexApp. The page posts one JSON message per call,
 * {"action": ..., "params": {...}, "callback": id}. The SDK's own actions run here (recordFaceVideo
 * with params.readNum, choosePhoto and takePhoto) and answer the page through the listener with
 * {"callback": id, "data": result}; every other action goes to the listener's handleAction.
 */
public class JsBridge {

    private final Context context;
    private final Activity activity;
    private final JsBridgeListener listener;

    public JsBridge(Context context, Activity activity, JsBridgeListener listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        final JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            Log.e("BHWebCore", "not a message: " + message);
            return;
        }
        final String action = json.optString("action");
        final JSONObject params = json.optJSONObject("params") != null ? json.optJSONObject("params") : new JSONObject();
        final String callback = json.optString("callback");
        // the page calls from the WebView's thread; the actions run on the screen's
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dispatch(action, params, callback);
            }
        });
    }

    private void dispatch(String action, JSONObject params, final String callback) {
        JsCallback answer = new JsCallback() {
            @Override
            public void onResult(JSONObject result) {
                answer(callback, result);
            }
        };
        switch (action) {
            case "recordFaceVideo":
                BHCoreRecordVideo.getInstance(activity).startFaceRecord(params, answer);
                break;
            case "choosePhoto":
                TakePhotoManager.choosePhoto(activity, answer);
                break;
            case "takePhoto":
                TakePhotoManager.takePhoto(activity, answer);
                break;
            default:
                try {
                    listener.handleAction(action, params, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }

    private void answer(String callback, JSONObject result) {
        try {
            JSONObject message = new JSONObject();
            message.put("callback", callback);
            message.put("data", result);
            listener.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
