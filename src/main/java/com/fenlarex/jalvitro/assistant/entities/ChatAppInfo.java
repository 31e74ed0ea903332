/*
 * Gson-mapped app entry with id, name, image, links and an action type; ChatButtonInfo.getAppInfo
 * also builds one from a button's app fields.
 */
package com.fenlarex.jalvitro.assistant.entities;

import com.google.gson.annotations.SerializedName;

/**
 * @description app信息
 */
public class ChatAppInfo {

    @SerializedName("id")
    public String id;

    @SerializedName("link_url")
    public String appUrl;

    @SerializedName("agreement_url")
    public String agreementUrl;

    @SerializedName("name")
    public String name;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("action_type")
    public int actionType;
}
