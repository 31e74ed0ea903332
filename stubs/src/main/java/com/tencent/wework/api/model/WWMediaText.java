// Stand-in for WeWork's WWMediaText: a text to share.
package com.tencent.wework.api.model;

public class WWMediaText extends WWMediaMessage {
    public String text;

    public WWMediaText(String text) {
        this.text = text;
    }
}
