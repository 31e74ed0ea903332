package com.fenlarex.jalvitro.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.fenlarex.jalvitro.utils.LogUtil;

import org.json.JSONObject;

import java.lang.reflect.Method;

import unnamed.JsCallback;

/**
 * WebView that carries the JS bridge. Pages call {@code GATBridge.call("nativeXxx", params, callback)};
 * the script put in by {@link #injectJsBridge()} hands each call to the native side, which runs the
 * {@code @JavascriptInterface nativeXxx(JSONObject[, JsCallback])} method of the bridge object on the
 * main thread. The JsCallback's answer goes back to the page's callback function.
 */
public class BridgeWebView extends WebView {
    /** Name under which the dispatcher is added to the page. */
    public static final String NATIVE_NAME = "_GATNative";

    /** Page-side core: keeps callbacks by id, sends calls to the dispatcher, gets answers back. */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.GATBridge&&window.GATBridge._native){return;}"
            + "var seq=0,callbacks={};"
            + "window.GATBridge={_native:true,"
            + "call:function(method,params,callback){"
            + "if(typeof params==='function'){callback=params;params=null;}"
            + "var id='';"
            + "if(typeof callback==='function'){id='cb_'+(++seq)+'_'+new Date().getTime();callbacks[id]=callback;}"
            + "window." + NATIVE_NAME + ".call(method,JSON.stringify(params||{}),id);},"
            + "_callback:function(id,result){var cb=callbacks[id];if(!cb){return;}delete callbacks[id];"
            + "var data=result;try{data=JSON.parse(result);}catch(e){}cb(data);}};"
            + "})()";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Object javascriptInterface;

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the object whose {@code native*} methods the page's GATBridge calls reach.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    public void setJavascriptInterface(Object bridge) {
        this.javascriptInterface = bridge;
        getSettings().setJavaScriptEnabled(true);
        removeJavascriptInterface(NATIVE_NAME);
        addJavascriptInterface(new Dispatcher(), NATIVE_NAME);
    }

    /**
     * Defines GATBridge in the current document; a document that has it already keeps its own.
     */
    public void injectJsBridge() {
        evaluate(BRIDGE_JS);
    }

    /**
     * Calls the page's function {@code method} with the params, each as a JSON value
     * (JSONObject/JSONArray as objects, anything else as a string).
     */
    public void callHandler(String method, Object[] params) {
        if (TextUtils.isEmpty(method)) {
            return;
        }
        StringBuilder js = new StringBuilder(method).append('(');
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) {
                    js.append(',');
                }
                js.append(toJsValue(params[i]));
            }
        }
        js.append(')');
        evaluate(js.toString());
    }

    /**
     * Hands an answer to the page callback registered under callbackId.
     */
    public void sendCallback(String callbackId, String result) {
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }
        evaluate("GATBridge._callback(" + JSONObject.quote(callbackId) + ","
                + JSONObject.quote(result == null ? "" : result) + ")");
    }

    /**
     * Runs a bridge call: the method named {@code method} of the bridge object that carries
     * {@code @JavascriptInterface}, with the params and, when it takes one, a JsCallback.
     */
    void dispatch(String method, String params, String callbackId) {
        Object bridge = javascriptInterface;
        if (bridge == null || TextUtils.isEmpty(method)) {
            return;
        }
        JSONObject json;
        try {
            json = TextUtils.isEmpty(params) ? new JSONObject() : new JSONObject(params);
        } catch (Exception e) {
            json = new JSONObject();
        }
        JsCallback callback = new JsCallback(this, callbackId);
        for (Method m : bridge.getClass().getMethods()) {
            if (!m.getName().equals(method) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            try {
                if (types.length == 2 && types[0] == JSONObject.class && types[1] == JsCallback.class) {
                    m.invoke(bridge, json, callback);
                    return;
                } else if (types.length == 1 && types[0] == JSONObject.class) {
                    m.invoke(bridge, json);
                    return;
                }
            } catch (Exception e) {
                LogUtil.e("BridgeWebView " + method + " failed: " + (e.getCause() != null ? e.getCause() : e));
                return;
            }
        }
        LogUtil.e("BridgeWebView: no bridge method " + method);
    }

    private void evaluate(String js) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(js, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(js, null));
        }
    }

    private static String toJsValue(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof JSONObject || value instanceof org.json.JSONArray
                || value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        return JSONObject.quote(value.toString());
    }

    /** The object the page sees as {@link #NATIVE_NAME}; calls arrive on the WebView's JS thread. */
    private class Dispatcher {
        @JavascriptInterface
        public void call(String method, String params, String callbackId) {
            mainHandler.post(() -> dispatch(method, params, callbackId));
        }
    }
}
