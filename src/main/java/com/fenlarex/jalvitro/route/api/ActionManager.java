package com.fenlarex.jalvitro.route.api;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;

import com.fenlarex.jalvitro.route.annotation.model.ActionField;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.ActionLoader;
import unnamed.ActionRegistry;
import unnamed.ActionRequest;
import unnamed.ExceptionHandler;
import unnamed.ParamResolver;

class ActionManager {
    public static String TAG = "ActionManager";

    public ParamResolver paramResolver;

    public ActionRegistry actionRegistry;

    public static Map<String, ActionField> actionFields = new HashMap<>();

    public ActionManager(ParamResolver paramResolver) {
        this.paramResolver = paramResolver;
        actionRegistry = new ActionRegistry(actionFields);
    }

    public static void loadActionClasses(Set<String> moduleNames) {
        if (moduleNames == null || moduleNames.isEmpty()) {
            return;
        }
        for (String moduleName : moduleNames) {
            loadClass("com.fenlarex.jalvitro.route.loader.ActionClassLoader$$" + moduleName);
        }
    }


    @Keep
    private static void init() {
    }

    @Keep
    private static void loadClass(String className) {
        Log.e(TAG, "loadClass: " + className);
        try {
            Class<ActionLoader> rlClass = (Class<ActionLoader>) Class.forName(className);
            ActionLoader routerLoader = rlClass.newInstance();
            routerLoader.init();
            routerLoader.loadAll(actionFields);
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (InstantiationException e2) {
            e2.printStackTrace();
        } catch (ClassNotFoundException e3) {
            e3.printStackTrace();
        }
    }


    /**
     * execute action.
     *
     * @param context    the context used to run the action.
     * @param actionName the action name.
     * @return the action's result, or null if a failure was passed to the exception handler.
     */
    public Object executeAction(Context context, String actionName) {
        return runAction(context, actionRegistry.getAction(actionName));
    }

    /**
     * invoke the action field registered under the given name.
     *
     * @param actionName the methodName.
     * @param params     the method params.
     * @return <ul>
     * <li>if no action field is registered under {@code actionName}, return null</li>
     * <li>otherwise it will return the action's return value</li>
     * </ul>
     */
    public Object invokeAction(String actionName, Object... params) {
        ActionField actionField = actionFields.get(actionName);
        if (actionField != null) {
            try {
                return actionField.invokeAction(params);
            } catch (Exception e) {
                ExceptionHandler exceptionHandler = AiRouteHub.getInstance().getExceptionHandler();
                if (exceptionHandler != null) {
                    exceptionHandler.handle(e);
                } else {
                    throw e;
                }
                return null;
            }
        }
        return null;
    }

    public Object runAction(Context context, ActionRequest action) {
        try {
            return action.execute(context, paramResolver);
        } catch (Exception e) {
            ExceptionHandler exceptionHandler = AiRouteHub.getInstance().getExceptionHandler();
            if (exceptionHandler != null) {
                exceptionHandler.handle(e);
            } else {
                throw e;
            }

        }
        return null;
    }
}
