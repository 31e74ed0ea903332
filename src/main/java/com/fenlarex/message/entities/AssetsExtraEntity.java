/*
 * Carries the money part of an asset-change message: the amount, kept as a string, and its detail
 * rows from content_list. MsgBean reads both through accessors that check for null first.
 */
package com.fenlarex.message.entities;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: 资产变动的金额信息
 */
@Keep
public class AssetsExtraEntity {
    private String amount;
    @SerializedName("content_list")
    private List<AssertsExtraDetailsEntity> contentList;


    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<AssertsExtraDetailsEntity> getContentList() {
        return contentList;
    }

    public void setContentList(List<AssertsExtraDetailsEntity> contentList) {
        this.contentList = contentList;
    }
}
