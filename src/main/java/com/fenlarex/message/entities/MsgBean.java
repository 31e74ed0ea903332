/*
 * Holds one message as parsed from JSON and serves both list screens: asset-change items use
 * asset_extra and company notices use notification_extra. Each derived getter checks the parts it
 * needs for null first and returns an empty string or 0 when the extra part is missing, so callers
 * get a default instead of dereferencing null. The plain getters and setters below read and write
 * their fields unchanged.
 */
package com.fenlarex.message.entities;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.fenlarex.jalvitro.utils.CollectionUtils;

@Keep
public class MsgBean {
    private String id;
    private long date;
    private String title;
    @SerializedName("asset_extra")
    private AssetsExtraEntity assetExtra;
    private int type;
    private String url;
    private int status;
    @SerializedName("notification_extra")
    private NotificationExtraEntity notificationExtra;


    /**
     * 判断资产变动的内容列表在index处是否有数据
     */
    private boolean judgeAssetExtraAndContentListEmptyByIndex(int index) {
        // Only null, empty and a null element are checked. An index at or beyond the list size
        // still throws from get, so callers must stay below getAssetsChangeListSize().
        return assetExtra != null && !CollectionUtils.isEmpty(assetExtra.getContentList()) && assetExtra.getContentList().get(index) != null;
    }

    /**
     * 判断公司通知是否带有图片
     */
    private boolean judgeNotificationExtraAndImageEmpty() {
        // True only when both the notification extra and its image are present.
        return notificationExtra != null && notificationExtra.getImage() != null;
    }

    /**
     * 获取资产变动的金额
     */
    public String getAssetsChangeListAmount() {
        // The empty-string default applies only when asset_extra is absent; a present extra with
        // no amount still yields null.
        if (assetExtra != null) {
            return assetExtra.getAmount();
        }
        return "";
    }

    /**
     * 获取资产变动的内容通过index
     */
    public String getAssetsChangeListContentByIndex(int index) {
        // With a two-item content list whose second entry is null, index 1 returns "" and index 0
        // returns the first entry's content.
        if (judgeAssetExtraAndContentListEmptyByIndex(index)) {
            return assetExtra.getContentList().get(index).getContent();
        }
        return "";
    }

    /**
     * 获取资产变动的列表长度
     */
    public int getAssetsChangeListSize() {
        // Returns 0 both for a missing extra and for an empty list, so it can serve as a loop
        // bound for the by-index getters.
        if (assetExtra != null && !CollectionUtils.isEmpty(assetExtra.getContentList())) {
            return assetExtra.getContentList().size();
        }
        return 0;
    }

    /**
     * 获取资产变动的名称通过index
     */
    public String getAssetsChangeListTitleByIndex(int index) {
        // Follows the same null and index rules as getAssetsChangeListContentByIndex.
        if (judgeAssetExtraAndContentListEmptyByIndex(index)) {
            return assetExtra.getContentList().get(index).getTitle();
        }
        return "";
    }

    /**
     * 获取公司通知的图片的高度
     */
    public int getCompanyNoticeMsgListImageHeight() {
        // Returns 0 when there is no notification extra or no image.
        if (judgeNotificationExtraAndImageEmpty()) {
            return notificationExtra.getImage().getHeight();
        }
        return 0;
    }

    /**
     * 获取公司通知的图片的url
     */
    public String getCompanyNoticeMsgListImageUrl() {
        // Returns "" only when the image is absent; a present image may still return its own null
        // url.
        if (judgeNotificationExtraAndImageEmpty()) {
            return notificationExtra.getImage().getImageUrl();
        }
        return "";
    }

    /**
     * 获取公司通知的图片的宽度
     */
    public int getCompanyNoticeMsgListImageWidth() {
        // Returns 0 when either the extra or its image is missing, matching the height getter.
        if (judgeNotificationExtraAndImageEmpty()) {
            return notificationExtra.getImage().getWidth();
        }
        return 0;
    }

    /**
     * 获取公司通知的文字内容
     */
    public String getCompanyNoticeMsgListContent() {
        // Content may still be null when the extra exists but carries no text.
        if (notificationExtra != null) {
            return notificationExtra.getContent();
        }
        return "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public AssetsExtraEntity getAssetExtra() {
        return assetExtra;
    }

    public void setAssetExtra(AssetsExtraEntity assetExtra) {
        this.assetExtra = assetExtra;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The company notice screen sets 2 here once a message has been marked read.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public NotificationExtraEntity getNotificationExtra() {
        return notificationExtra;
    }

    public void setNotificationExtra(NotificationExtraEntity notificationExtra) {
        this.notificationExtra = notificationExtra;
    }
}
