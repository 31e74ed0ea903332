// Stand-in for DingTalk's DDTextMessage: a text to share.
package com.android.dingtalk.share.ddsharemodule.message;

public class DDTextMessage implements IMediaObject {
    public String mText;
}
