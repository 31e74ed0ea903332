// Stand-in for DingTalk's IMediaObject: the content of a media message (image, text, web page).
package com.android.dingtalk.share.ddsharemodule.message;

public interface IMediaObject {
}
