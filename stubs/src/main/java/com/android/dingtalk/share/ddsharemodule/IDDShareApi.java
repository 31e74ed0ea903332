// Stand-in for DingTalk's IDDShareApi: sends share requests to the DingTalk app.
package com.android.dingtalk.share.ddsharemodule;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;

public interface IDDShareApi {
    /** Returns whether the request reached DingTalk. */
    boolean sendReq(BaseReq req);
}
