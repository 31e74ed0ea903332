package com.fenlarex.jalvitro.route.api;

import android.content.Context;

// Test fixture: an action class with a static action method, as NonUIActions has.
public class RouteTestActions {
    static Context lastContext;

    public static String greet(Context context, String msg, int times) {
        lastContext = context;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < times; i++) {
            sb.append(msg);
        }
        return sb.toString();
    }
}
