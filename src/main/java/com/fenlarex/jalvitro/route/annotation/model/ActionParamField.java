/*
 * Describes one parameter of an action method in one of two forms: compile time, with TypeMirrors
 * from annotation processing, or run time, with a loaded Class. Each constructor fills only its
 * own form, so the getters for the other form return null.
 */
package com.fenlarex.jalvitro.route.annotation.model;

import javax.lang.model.type.TypeMirror;

/**
 * action 中method的参数属性
 */
public class ActionParamField {
    private String paramFieldName;
    private int type;
    private TypeMirror paramType;
    private TypeMirror methodErasureType;
    private Class<?> typeClass;
    private String typeClassName;

    public ActionParamField(String paramFieldName, TypeMirror paramType, TypeMirror methodErasureType, int type) {
        this.paramFieldName = paramFieldName;
        this.paramType = paramType;
        this.methodErasureType = methodErasureType;
        this.type = type;
    }

    /**
     * typeClassName is read from clazz right away, so a null clazz throws NullPointerException.
     */
    public ActionParamField(String paramFieldName, int type,Class clazz) {
        this.type = type;
        this.paramFieldName = paramFieldName;
        this.typeClass = clazz;
        this.typeClassName = clazz.getName();
    }

    public TypeMirror getMethodErasureType() {
        return methodErasureType;
    }

    public String getParamFieldName() {
        return paramFieldName;
    }

    public TypeMirror getParamType() {
        return paramType;
    }

    public int getType() {
        return type;
    }

    public Class<?> getTypeClass() {
        return typeClass;
    }

    public String getTypeClassName() {
        return typeClassName;
    }
}
