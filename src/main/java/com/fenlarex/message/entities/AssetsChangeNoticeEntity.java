/*
 * Holds one page of asset-change notices as parsed by Gson: the items in list and the cursor for
 * the next page in next_id, which the asset list screen treats as the end when it is -1.
 */
package com.fenlarex.message.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description: 资产变动的bean
 */
public class AssetsChangeNoticeEntity {

    private List<MsgBean> list;
    @SerializedName("next_id")
    private long nextId;

    public List<MsgBean> getList() {
        return list;
    }

    public void setList(List<MsgBean> list) {
        this.list = list;
    }

    public long getNextId() {
        return nextId;
    }

    public void setNextId(long nextId) {
        this.nextId = nextId;
    }
}
