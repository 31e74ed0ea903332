// Stand-in for DingTalk's BaseReq: the base of share requests.
package com.android.dingtalk.share.ddsharemodule.message;

public abstract class BaseReq {
}
