/*
 * Lists the categories that a route parameter's type is classified into.
 */
package com.fenlarex.jalvitro.route.annotation;

/**
 * 参数的类型
 *
 */
public enum TypeKind {

    BOOLEAN,

    BYTE,

    SHORT,

    INT,

    LONG,

    CHAR,

    FLOAT,

    DOUBLE,

    STRING,

    SERIALIZABLE,

    PARCELABLE,

    OBJECT;

}
