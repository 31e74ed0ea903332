/*
 * Fills a static map from route path to router param fields by reflectively loading one generated
 * loader class per module name, then answers route requests from a registry built over that map.
 * Each loader is created, has init called, then adds its entries with loadAll. A loader that
 * cannot be found or created is printed and skipped, so the remaining modules still load. Routes
 * become navigator builders through the param resolver passed to the constructor.
 */
package com.fenlarex.jalvitro.route.api;

import android.util.Log;

import androidx.annotation.Keep;

import com.fenlarex.jalvitro.route.annotation.model.RouterParamsField;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.ParamResolver;
import unnamed.RouteNavigator;
import unnamed.RouterLoader;
import unnamed.RouterParams;
import unnamed.RouterRegistry;

class RouterManager {

    public ParamResolver paramResolver;

    /**
     * Static so modules can be loaded before any manager exists; every instance's registry is
     * given this same map.
     */
    public final static Map<String, RouterParamsField> routerFields = new HashMap<>();

    public final RouterRegistry routerRegistry;

    public RouterManager(ParamResolver paramResolver) {
        this.paramResolver = paramResolver;
        routerRegistry = new RouterRegistry(routerFields);
    }

    public static void loadRouterClasses(Set<String> moduleNames) {
        if (moduleNames == null || moduleNames.isEmpty()) {
            return;
        }
        for (String moduleName : moduleNames) {
            // For module "app" this loads
            // com.fenlarex.jalvitro.route.loader.RouterClassLoader$$app.
            loadClass("com.fenlarex.jalvitro.route.loader.RouterClassLoader$$" + moduleName);
        }
    }

    @Keep
    private static void init() {
    }

    /**
     * load a generated router class loader by name.
     *
     * @param className the class to load
     */
    @Keep
    private static void loadClass(String className) {
        Log.e("RouterManager", "loadClass: " + className);
        try {
            Class<RouterLoader> rlClass = (Class<RouterLoader>) Class.forName(className);
            RouterLoader routerLoader = rlClass.newInstance();
            // init must come before loadAll, because init fills the group map that loadAll walks.
            routerLoader.init();
            routerLoader.loadAll(routerFields);
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (InstantiationException e2) {
            e2.printStackTrace();
        } catch (ClassNotFoundException e3) {
            e3.printStackTrace();
        }
    }

    public RouteNavigator.Builder route(String routePath) {
        return route(routerRegistry.buildRouterParams(routePath));
    }

    public RouteNavigator.Builder route(RouterParams routerParams) {
        return routerParams.createRoute(paramResolver);
    }

    public RouterParams getRouterParams(String routePath) {
        return routerRegistry.findRouterParams(routePath);
    }
}
