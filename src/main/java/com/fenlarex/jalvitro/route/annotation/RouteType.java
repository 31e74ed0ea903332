/*
 * Names the kinds of routable targets, each with a numeric id and the fully qualified base class
 * name that identifies it.
 */
package com.fenlarex.jalvitro.route.annotation;

public enum  RouteType {
    ACTIVITY(1,"android.app.Activity"),
    FRAGMENT(2,"android.app.Fragment"),
    FRAGMENT_V4(3,"androidx.fragment.app.Fragment"),
    FRAGMENT_ANDROIDX(4, "androidx.fragment.app.Fragment"),
    UNKNOWN(-1,"Unknown route type");


    int id;
    String className;

    RouteType(int id, String className) {
        this.id = id;
        this.className = className;
    }

    /**
     * Matches exact class names in declaration order, so "androidx.fragment.app.Fragment" always
     * yields FRAGMENT_V4, never FRAGMENT_ANDROIDX; any other string, including null, yields
     * UNKNOWN.
     */
    public static RouteType parse(String value) {
        RouteType[] types = values();
        for (RouteType type : types) {
            if (type.getClassName().equals(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
    public String getClassName() {
        return className;
    }

    public int getId() {
        return id;
    }

    /**
     * The setters change the shared enum constant, so every user and every later parse call sees
     * the new value.
     */
    public RouteType setClassName(String className) {
        this.className = className;
        return this;
    }

    public RouteType setId(int id) {
        this.id = id;
        return this;
    }
}
