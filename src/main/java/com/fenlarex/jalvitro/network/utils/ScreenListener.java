/*
 * Reports screen on, screen off and user-unlocked events to one ScreenStateListener by registering
 * a broadcast receiver on the given context. setListener stores the listener, registers the
 * receiver and then pushes the current power state, so the callback fires once right away;
 * unregister must be called on the same context to release the receiver.
 */
package com.fenlarex.jalvitro.network.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * description: 监听屏幕锁屏状态
 */
public class ScreenListener {

    public Context context;
    public ScreenStateListener listener;
    public ScreenReceiver receiver;

    public interface ScreenStateListener {
        void onScreenOn();

        void onUserPresent();

        void onScreenOff();
    }

    public ScreenListener(Context context) {
        this.context = context;
        receiver = new ScreenReceiver();
    }

    /**
     * The immediate notifyScreenState call reports only on or off, based on PowerManager, and
     * never onUserPresent.
     */
    public void setListener(ScreenStateListener listener) {
        this.listener = listener;
        registerReceiver();
        notifyScreenState();
    }

    public class ScreenReceiver extends BroadcastReceiver {

        /**
         * Holds the action of the most recent broadcast, including one that matches none of the
         * three branches.
         */
        public String lastAction = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            lastAction = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(lastAction)) {
                listener.onUserPresent();
            }
        }
    }

    public final void notifyScreenState() {
        if (isScreenOn()) {
            if (listener != null) {
                listener.onScreenOn();
            }
        } else {
            if (listener != null) {
                listener.onScreenOff();
            }
        }
    }

    public final boolean isScreenOn() {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.isInteractive();
    }

    /**
     * Screen on and off broadcasts reach only receivers registered at runtime, which is why
     * registration happens here in code.
     */
    public final void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    public void unregister() {
        context.unregisterReceiver(receiver);
    }
}
