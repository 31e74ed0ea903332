/*
 * Gson-mapped button carried in chat messages; one flat object holds app, product and text or
 * payload fields, and its two getters split it into a fresh ChatAppInfo or ChatProductInfo.
 */
package com.fenlarex.jalvitro.assistant.entities;

import com.google.gson.annotations.SerializedName;

/**
 * @description msg 中的button的封装
 */
public class ChatButtonInfo {

    @SerializedName("link_url")
    public String linkUrl;

    @SerializedName("type")
    public String type;

    @SerializedName("app_url")
    public String appUrl;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("app_id")
    public String appId;

    @SerializedName("agreement_url")
    public String appAgreementUrl;

    @SerializedName("action_type")
    public int actionType;

    @SerializedName("app_name")
    public String appName;

    @SerializedName("content")
    public String content;

    @SerializedName("text")
    public String text;

    @SerializedName("product_id")
    public String productId;

    @SerializedName("product_name")
    public String productName;

    @SerializedName("product_url")
    public String productUrl;

    @SerializedName("payload")
    public String payload;


    /**
     * Builds a new ChatAppInfo on each call by copying six app fields; agreementUrl comes from
     * appAgreementUrl, and the link stored as appUrl is this button's app_url, not its link_url.
     */
    public ChatAppInfo getAppInfo() {
        ChatAppInfo chatAppInfo = new ChatAppInfo();
        chatAppInfo.actionType = actionType;
        chatAppInfo.appUrl = appUrl;
        chatAppInfo.imageUrl = imageUrl;
        chatAppInfo.agreementUrl = appAgreementUrl;
        chatAppInfo.id = appId;
        chatAppInfo.name = appName;
        return chatAppInfo;
    }


    /**
     * Builds a new ChatProductInfo with only id, name and linkUrl (taken from product_url); its
     * image, price, tag and app fields stay null.
     */
    public ChatProductInfo getProductInfo() {
        ChatProductInfo chatProductInfo = new ChatProductInfo();
        chatProductInfo.id = productId;
        chatProductInfo.name = productName;
        chatProductInfo.linkUrl = productUrl;
        return chatProductInfo;
    }
}
