/*
 * Holds one route parameter's name, type code, required flag and declared type. TypeNames.split
 * breaks the qualified type name into a package name and a simple class name. The three-argument
 * constructor leaves the type names and the class null until setDeclaredType or
 * setDeclaredTypeName is called.
 */
package com.fenlarex.jalvitro.route.annotation.model;

import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeMirror;

import unnamed.ObjectPair;
import unnamed.TypeNames;

/**
 * Param Field
 */
public class ParamsField {

    private String name;

    private int type;

    private boolean required;

    private String declaredPackageName;

    private String declaredClassName;

    private TypeMirror typeMirror;

    private Class<?> typeClazz;

    private String qualifiedName;

    /**
     * The class and its qualified name are passed separately, and nothing here checks that they
     * agree.
     */
    public ParamsField(String name, int type, boolean required, String qualifiedName, Class<?> clazz) {
        this.name = name;
        this.type = type;
        this.required = required;
        typeClazz = clazz;
        setDeclaredTypeName(qualifiedName);
    }

    public ParamsField(String name, int type, boolean required) {
        this.name = name;
        this.type = type;
        this.required = required;
    }

    public String getDeclaredClassName() {
        return declaredClassName;
    }

    public String getDeclaredPackageName() {
        return declaredPackageName;
    }

    public String getName() {
        return name;
    }

    public String getQualifiedName() {
        return qualifiedName;
    }

    public int getType() {
        return type;
    }

    public Class<?> getTypeClazz() {
        return typeClazz;
    }

    public boolean isRequired() {
        return required;
    }

    /**
     * A null type leaves the stored names unchanged; otherwise the type's toString text becomes
     * the qualified name.
     */
    public void setDeclaredType(DeclaredType type) {
        if(type == null) {
            return;
        }
        setDeclaredTypeName(type.toString());
    }

    /**
     * Sets all three name fields together so they stay consistent; the casts expect split to put
     * Strings in first and second.
     */
    public void setDeclaredTypeName(String qualifiedName) {
        this.qualifiedName = qualifiedName;
        ObjectPair name = TypeNames.split(qualifiedName);
        declaredPackageName = (String) name.first;
        declaredClassName = (String) name.second;
    }
}
