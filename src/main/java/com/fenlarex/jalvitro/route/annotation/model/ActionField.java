package com.fenlarex.jalvitro.route.annotation.model;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class ActionField {
    private Map<String, ActionParamField> params = new LinkedHashMap<>();
    private String methodName;
    private Class<?> returnType;
    private Class<?> aClass;
    private Method m;

    public ActionField(Class<?> aClass, String methodName) {
        this.aClass = aClass;
        this.methodName = methodName;
    }

    public void addParam(String fromClassName, int typeKind, Class<?> typeClass) {
        // Insertion order is kept. A repeated name replaces the entry's value but keeps its first
        // position.
        this.params.put(fromClassName, new ActionParamField(fromClassName, typeKind, typeClass));
    }

    public String getMethodName() {
        return methodName;
    }

    public Map<String, ActionParamField> getParams() {
        return params;
    }

    /**
     * Call setDeclaredMethod and setReturnType first. aClass is passed as the receiver, which
     * Method.invoke ignores only for static methods. The method returns null for a null result or
     * an access failure. Argument errors are logged and rethrown. Exceptions thrown by the action
     * propagate to the caller.
     */
    public <T> T invokeAction(Object... params) {
        try {
            Object obj = m.invoke(aClass, params);
            if (obj != null) {
                // Throws ClassCastException when the result is not a returnType instance.
                return (T) returnType.cast(obj);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalArgumentException e) {
            System.err.println(m.getDeclaringClass().getName() + "->" +
                    m.getName() + " error: " + e.getMessage());
            throw e;
        }
        return null;
    }

    public void setDeclaredMethod(Method m) {
        this.m = m;
    }

    public void setReturnType(Class<?> returnType) {
        this.returnType = returnType;
    }
}
