/*
 * Extra payload of a company notice: text content and an optional image. MsgBean reads the image's
 * url, width and height only after checking that both this object and its image are non-null.
 */
package com.fenlarex.message.entities;

import androidx.annotation.Keep;

import com.fenlarex.jalvitro.cms.entity.ImageEntity;

/**
 * @Description: 公司通知的附加内容（文字和图片）
 */
@Keep
public class NotificationExtraEntity {
    private String content;
    private ImageEntity image;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ImageEntity getImage() {
        return image;
    }

    public void setImage(ImageEntity image) {
        this.image = image;
    }
}
