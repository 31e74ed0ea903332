// Stand-in for WeWork's IWWAPI: the link to the WeCom app.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPI {
    boolean registerApp(String schema);

    void unregisterApp();

    /** Returns whether the message reached WeCom. */
    boolean sendMessage(BaseMessage message);

    boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler);

    void detach();
}
