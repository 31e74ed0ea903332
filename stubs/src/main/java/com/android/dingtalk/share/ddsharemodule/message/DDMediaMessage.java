// Stand-in for DingTalk's DDMediaMessage: a shared message's content, title, text and thumbnail address.
package com.android.dingtalk.share.ddsharemodule.message;

public class DDMediaMessage {
    public IMediaObject mMediaObject;
    public String mTitle;
    public String mContent;
    public String mThumbUrl;
}
