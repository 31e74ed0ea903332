/*
 * Reports screen on, off and unlock events to one ScreenStateListener through a dynamically
 * registered broadcast receiver. setScreenListener stores the callback, registers the receiver and
 * immediately reports whether the screen is currently on; from then on the receiver maps each
 * broadcast to a callback. Callers pair it with unregisterScreenReceiver to drop the registration.
 */
package com.fenlarex.jalvitro.interfaceapi.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

/**
 * 监听屏幕开关和解锁状态
 */
public class ScreenListener {
    //屏幕状态的广播接收者
    private ScreenReceiver receiver;
    /**
     * Used both to register the receiver and to reach PowerManager, so the registration lives on
     * this context.
     */
    private Context context;

    //回调接口
    public interface ScreenStateListener {// 返回给调用者屏幕状态信息

        void onScreenOn();

        void onScreenOff();

        void onUserPresent();

    }

    private ScreenStateListener listener;

    public ScreenListener(Context context) {
        this.context = context;
        //实例化屏幕状态广播接收者
        receiver = new ScreenReceiver();
    }

    //获取屏幕状态并传递给listener
    private void notifyScreenState() {
        //通过判断屏幕状态，回调不同的方法
        if (isScreenOn()) {
            // The initial report can only be on or off; onUserPresent comes solely from an
            // ACTION_USER_PRESENT broadcast.
            if (listener != null) {
                listener.onScreenOn();
            }
        } else {
            if (listener != null) {
                listener.onScreenOff();
            }
        }
    }

    //判断屏幕是否亮屏，与是否锁屏无关
    private boolean isScreenOn() {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        //API20及以上与以下的判断方法不同
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // screen on 返回true
            return pm.isInteractive();
        } else {
            // screen on 返回true
            return pm.isScreenOn();
        }
    }

    //注册屏幕状态广播接收者，需调用unregisterScreenReceiver()取消注册
    private void registerScreenReceiver() {
        //创建并实例化过滤器
        IntentFilter filter = new IntentFilter();
        //给过滤器添加要得到的广播的行为
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        //注册接收器，为了接收广播
        context.registerReceiver(receiver, filter);
    }

    //设置回调，注册接收器并回调当前屏幕状态
    public void setScreenListener(ScreenStateListener listener) {
        this.listener = listener;
        registerScreenReceiver();
        //把当前屏幕状态传给listener
        notifyScreenState();

    }

    //取消息屏监听, 避免内存泄漏, 与setScreenListener对应
    public void unregisterScreenReceiver() {
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
        // call this only after setScreenListener.
        context.unregisterReceiver(receiver);
    }

    //广播接收者
    private class ScreenReceiver extends BroadcastReceiver {

        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            // Actions outside the three filtered ones fall through with no callback; listener is
            // the one set in setScreenListener.
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                //开屏
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                //锁屏
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                //解锁
                listener.onUserPresent();
            }
        }

    }

}
