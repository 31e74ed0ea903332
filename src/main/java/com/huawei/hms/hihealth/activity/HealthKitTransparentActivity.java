/*
 * A transparent Activity that gives the health kit client an Activity to connect through. It also
 * shares one static Handler, backed by its own HandlerThread, with outside code. onCreate creates
 * the thread and handler once, then calls connectHmsWithTransActivity. The static aab(activity)
 * entry point later clears the shared handler and thread references and finishes the activity.
 */
package com.huawei.hms.hihealth.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.huawei.hms.health.aabr;
import com.huawei.hms.hihealth.HiHealthKitClient;

public class HealthKitTransparentActivity extends Activity {
    /**
     * Static, so there is one handler for every instance. getHandler returns null before onCreate
     * has run and after aab clears it.
     */
    private static Handler aaba;
    
    private HandlerThread aab;

    public static Handler getHandler() {
        return aaba;
    }

    public static void setHandler(Handler handler) {
        HealthKitTransparentActivity.aaba = handler;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        aabr.aaba("HealthKitTransparentActivity", "HealthKitTransparentActivity begin to create");
        super.onCreate(savedInstanceState);
        // The thread must be started before getLooper, since a HandlerThread that is not yet
        // running has no looper to hand out.
        if (aab == null) {
            aab = new HandlerThread("kit_activity_thread_handler");
            aab.start();
            setHandler(new aabe(this, aab.getLooper()));
        }
        
        HiHealthKitClient.getInstance().connectHmsWithTransActivity(this);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        aabr.aaba("HealthKitTransparentActivity", "HealthKitTransparentActivity onDestroy");
    }
    
    @Override
    public void onStop() {
        super.onStop();
        aabr.aaba("HealthKitTransparentActivity", "HealthKitTransparentActivity onStop");
    }
    
    /**
     * Clearing aaba makes getHandler return null from here on. Clearing aab lets a later onCreate
     * build a fresh thread and handler.
     */
    private void aab() {
        aabr.aaba("HealthKitTransparentActivity", "HealthKitTransparentActivity onFinish");
        aaba = null;
        aab = null;
        finish();
    }
    
    public static void aab(HealthKitTransparentActivity activity) {
        activity.aab();
    }
}
