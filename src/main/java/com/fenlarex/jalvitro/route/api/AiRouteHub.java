/*
 * Process-wide entry point for routing and action calls, kept as one shared instance. The
 * constructor creates a single param resolver and gives it to both an action manager and a router
 * manager, so routes and actions resolve parameters the same way. The static loadClasses should
 * run first, because route and action lookups read static registries that it fills from generated
 * per-module loader classes. Route requests go to the router manager and action calls to the
 * action manager, which reads the exception handler held here whenever an action throws.
 */
package com.fenlarex.jalvitro.route.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.ActionCallback;
import unnamed.DefaultParamResolver;
import unnamed.ExceptionHandler;
import unnamed.LinkInterceptor;
import unnamed.ParamResolver;
import unnamed.RouteCallback;
import unnamed.RouteNavigator;
import unnamed.RouterParams;

/**
 * the Application route Hub
 */
public class AiRouteHub {

    /**
     * Created eagerly at class load, so getInstance normally returns this object without entering
     * the synchronized block; that block only builds a new hub if this public field has been set
     * to null.
     */
    public static volatile AiRouteHub instance = new AiRouteHub();

    public RouterManager routerManager;

    public ActionManager actionManager;

    public List<RouteCallback> routeCallbacks = new ArrayList<>();

    public List<ActionCallback> actionCallbacks = new ArrayList<>();

    public List<RouteCallback> fallbackCallbacks = new ArrayList<>();

    public ExceptionHandler exceptionHandler;

    public ExceptionHandler defaultExceptionHandler;

    public LinkInterceptor routeInterceptor;

    /**
     * A single resolver instance is shared by both managers.
     */
    private AiRouteHub() {
        ParamResolver paramResolver = new DefaultParamResolver();
        actionManager = new ActionManager(paramResolver);
        routerManager = new RouterManager(paramResolver);
    }

    public static AiRouteHub getInstance() {
        if (instance == null) {
            synchronized (AiRouteHub.class) {
                if (instance == null) {
                    instance = new AiRouteHub();
                }
            }
        }
        return instance;
    }

    /**
     * Routes load before actions; each manager returns at once for a null or empty set of module
     * names.
     */
    public static void loadClasses(Set<String> routerModuleNames, Set<String> actionModuleNames) {
        RouterManager.loadRouterClasses(routerModuleNames);
        ActionManager.loadActionClasses(actionModuleNames);
    }

    /**
     * add action callback
     *
     * @param callback action callback
     */
    public void addActionCallback(ActionCallback callback) {
        actionCallbacks.add(callback);
    }

    /**
     * add route callback
     *
     * @param callback route callback
     */
    public void addRouteCallback(RouteCallback callback) {
        routeCallbacks.add(callback);
    }

    /**
     * Gives null when no action is registered under the name, and also when a thrown exception is
     * passed to a set exception handler; with no handler set, the exception is rethrown.
     */
    public Object invokeAction(String actionName, Object... params) {
        return actionManager.invokeAction(actionName, params);
    }

    public Object executeAction(Context context, String actionName) {
        return actionManager.executeAction(context, actionName);

    }

    public RouteNavigator.Builder getRoute(String routePath) {
        return routerManager.route(routePath);
    }

    /**
     * Same as getRoute; both build from the path through the router manager.
     */
    public RouteNavigator.Builder build(String routePath) {
        return getRoute(routePath);
    }


    /**
     * With no interceptor set this reports false without inspecting the params.
     */
    public boolean interceptRoute(Context context, RouterParams params) {
        if(routeInterceptor!=null){
            return routeInterceptor.intercept(context,params);
        }
        return false;
    }

    public void setExceptionHandler(ExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
    }

    /**
     * Read by the action manager on every failed action, so a handler set here applies to later
     * failures only.
     */
    public ExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }

    public List<RouteCallback> getFallbackCallbacks() {
        return fallbackCallbacks;
    }

    public List<ActionCallback> getActionCallbacks() {
        return actionCallbacks;
    }

    public ExceptionHandler getDefaultExceptionHandler() {
        return defaultExceptionHandler;
    }

    public List<RouteCallback> getRouteCallbacks() {
        return routeCallbacks;
    }

    /**
     * A null or empty url gives false without a registry lookup; otherwise the result is true only
     * when the registry finds params for the url.
     */
    public boolean hasRoute(String url) {
        if(TextUtils.isEmpty(url)){
            return false;
        }
        RouterParams params = routerManager.getRouterParams(url);
        return params != null;
    }
}
