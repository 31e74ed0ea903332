// Stand-in for DingTalk's DDShareApiFactory (the DingTalk share SDK and app are not here): its API reports every request as not sent, as when DingTalk is not installed.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;

public final class DDShareApiFactory {
    private DDShareApiFactory() {
    }

    public static IDDShareApi createDDShareApi(Context context, String appId, boolean checkSignature) {
        return req -> false;
    }
}
