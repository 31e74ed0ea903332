// Stand-in for MobPush's MobPushCallback: receives one asynchronous answer.
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T data);
}
