package com.fenlarex.jalvitro.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线（EventBus 默认实例）
 */
public final class BusManager {

    private BusManager() {
    }

    /**
     * 注册订阅者；已注册的不再重复注册
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
