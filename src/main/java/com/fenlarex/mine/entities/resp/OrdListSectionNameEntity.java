/*
 * Wraps the JSON array under "order_section_list" as a list of section beans; the list is null
 * when the key is absent, and @Keep keeps the field name stable for Gson.
 */
package com.fenlarex.mine.entities.resp;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class OrdListSectionNameEntity {
    @SerializedName("order_section_list")
    private List<OrdListSectionNameBean> orderSectionList;

    public List<OrdListSectionNameBean> getOrderSectionList() {
        return orderSectionList;
    }

    public void setOrderSectionList(List<OrdListSectionNameBean> orderSectionList) {
        this.orderSectionList = orderSectionList;
    }
}
