/*
 * Gson-mapped activity summary: title, start and end time and address as strings, a status code, a
 * signup count, cost figures and the card's buttons.
 */
package com.fenlarex.jalvitro.assistant.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description 活动摘要
 */
public class ChatActivity {

    @SerializedName("title")
    public String title;

    @SerializedName("start_time")
    public String startTime;

    @SerializedName("end_time")
    public String endTime;

    @SerializedName("address")
    public String address;

    @SerializedName("status")
    public int status;//活动内容状态

    @SerializedName("signup_amount")
    public int signupAmount; //已报名人数

    /**
     * Both money values stay strings exactly as received, so parse them before doing any
     * arithmetic.
     */
    @SerializedName("cost")
    public String cost;  //人均费用

    @SerializedName("total_amount")
    public String totalAmount;  //总金额

    @SerializedName("buttons")
    public List<ChatButtonInfo> buttons;


}
