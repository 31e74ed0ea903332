/*
 * Collects one route's metadata: its path, parameter map, route type and interceptor. The public
 * constructor serves annotation processing, taking an Element and the interceptor as a TypeMirror.
 * build creates the run-time form with loaded classes and passes null for those two.
 */
package com.fenlarex.jalvitro.route.annotation.model;

import com.fenlarex.jalvitro.route.annotation.RouteType;

import java.util.Map;

import javax.lang.model.element.Element;
import javax.lang.model.type.TypeMirror;

/**
 * Route Annotation's Params Field
 */
public class RouterParamsField {

    private String path;

    private Element element;

    private Class<?> clazz;

    private Class<?> interceptorClass;

    private Map<String, ParamsField> paramsMap;

    private RouteType routeType;

    private TypeMirror interceptorClassTypeMirror;

    /**
     * build keeps the given map itself rather than a copy, so later changes to that map show
     * through getParamFields.
     */
    public static RouterParamsField build(String path, Class<?> clazz, Map<String, ParamsField> paramsField, Class<?> interceptorClass,
                                          RouteType routeType) {
        final RouterParamsField fieldParams = new RouterParamsField(path, null, paramsField, null);
        fieldParams.routeType = routeType;
        fieldParams.interceptorClass = interceptorClass;
        fieldParams.clazz = clazz;
        return fieldParams;
    }

    /**
     * This constructor leaves clazz, interceptorClass and routeType null; on this path only
     * setRouteType can fill the type in later.
     */
    public RouterParamsField(String path, Element element, Map<String, ParamsField> paramsField, TypeMirror interceptorClassTypeMirror) {
        this.path = path;
        this.element = element;
        this.paramsMap = paramsField;
        this.interceptorClassTypeMirror = interceptorClassTypeMirror;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public Class<?> getInterceptorClass() {
        return interceptorClass;
    }

    public TypeMirror getInterceptorClassTypeMirror() {
        return interceptorClassTypeMirror;
    }

    /**
     * Returns the stored map, or null if none was given; callers share it with this object.
     */
    public Map<String, ParamsField> getParamFields() {
        return paramsMap;
    }

    public String getPath() {
        return path;
    }

    public RouteType getRouteType() {
        return routeType;
    }

    public void setRouteType(RouteType routeType) {
        this.routeType = routeType;
    }
}
