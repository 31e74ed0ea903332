package com.fenlarex.message.entities;

import androidx.annotation.Keep;

/**
 * One line of an asset-change notice: a label and its value (e.g. 交易类型 / 消费).
 */
@Keep
public class AssertsExtraDetailsEntity {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
