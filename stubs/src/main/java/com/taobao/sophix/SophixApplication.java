// Stand-in for the Aliyun Sophix hot-fix SDK (not available): the manifest's Application that hosts the real one.
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.lang.reflect.Method;

/**
 * Stays the manifest's Application. After the subclass's attachBaseContext has run (MultiDex, hot-fix
 * set-up), {@link #onCreate()} creates the real application named by the nested {@link SophixEntry}
 * class, gives it this application's base context and hands it every Application call.
 * The framework dispatches activity lifecycle callbacks only to this object, so the real
 * application registers its callbacks on its getApplicationContext(), which is this object.
 */
public class SophixApplication extends Application {

    private Application realApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        realApplication = createRealApplication();
        if (realApplication != null) {
            attachRealApplication(realApplication, getBaseContext());
            realApplication.onCreate();
        }
    }

    private Application createRealApplication() {
        for (Class<?> c = getClass(); c != null && c != SophixApplication.class; c = c.getSuperclass()) {
            for (Class<?> nested : c.getDeclaredClasses()) {
                SophixEntry entry = nested.getAnnotation(SophixEntry.class);
                if (entry == null) {
                    continue;
                }
                if (!Application.class.isAssignableFrom(entry.value())) {
                    throw new IllegalStateException("@SophixEntry value is not an Application: " + entry.value());
                }
                try {
                    return (Application) entry.value().getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + entry.value().getName(), e);
                }
            }
        }
        return null;
    }

    private static void attachRealApplication(Application app, Context base) {
        try {
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(app, base);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot attach the base context to " + app.getClass().getName(), e);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (realApplication != null) {
            realApplication.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (realApplication != null) {
            realApplication.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (realApplication != null) {
            realApplication.onTrimMemory(level);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (realApplication != null) {
            realApplication.onTerminate();
        }
    }
}
