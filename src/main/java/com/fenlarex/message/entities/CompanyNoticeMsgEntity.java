/*
 * Gson model for one page of company notices. list holds the items and next_id, an int here, is
 * the cursor the company notice screen stores and stops paging on when it is -1.
 */
package com.fenlarex.message.entities;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 企业通知列表的分页数据
 */
@Keep
public class CompanyNoticeMsgEntity {

    private List<MsgBean> list;

    @SerializedName("next_id")
    private int nextId;

    public List<MsgBean> getList() {
        return list;
    }

    public void setList(List<MsgBean> list) {
        this.list = list;
    }

    public int getNextId() {
        return nextId;
    }

    public void setNextId(int nextId) {
        this.nextId = nextId;
    }
}
