// Stand-in for Flutter's MethodCall: a method name and its arguments (a Map, a JSONObject or a single value).
package io.flutter.plugin.common;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, @Nullable Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under key, when the arguments are a Map or a JSONObject; null otherwise. */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        }
        if (arguments instanceof JSONObject) {
            return (T) ((JSONObject) arguments).opt(key);
        }
        throw new ClassCastException();
    }
}
