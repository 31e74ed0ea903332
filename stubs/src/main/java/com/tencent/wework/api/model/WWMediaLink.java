// Stand-in for WeWork's WWMediaLink: a web page to share, with its thumbnail address.
package com.tencent.wework.api.model;

public class WWMediaLink extends WWMediaMessage {
    public String thumbUrl;
    public String webpageUrl;
}
