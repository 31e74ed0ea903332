// Stand-in for DingTalk's DDWebpageMessage: a web page address to share.
package com.android.dingtalk.share.ddsharemodule.message;

public class DDWebpageMessage implements IMediaObject {
    public String mUrl;
}
