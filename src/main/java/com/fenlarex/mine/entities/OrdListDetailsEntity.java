/*
 * Gson model for one page of the order list for a given year. It holds the page's
 * OrdListDetailsBean items, a remaining count, a next_id cursor and a flag for whether history
 * orders exist. The status constants name the eight order states, 1 to 8, for code that reads each
 * bean's status; 2 and 8 both carry the trade-success label.
 */
package com.fenlarex.mine.entities;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.fenlarex.mine.entities.resp.OrdListDetailsBean;

import java.util.List;

@Keep
public class OrdListDetailsEntity {

    public static final int ORDER_STATUS_COUPONS_SUCCESS = 1;//兑换成功
    public static final int ORDER_STATUS_SUCCESS = 2;//交易成功
    public static final int ORDER_STATUS_UNPAY = 3;//待付款
    public static final int ORDER_STATUS_UNDELIVERY = 4;//待发货
    public static final int ORDER_STATUS_DELIVERIED = 5;//待收货
    public static final int ORDER_STATUS_CLOSED = 6;//关闭
    public static final int ORDER_STATUS_PROCESSING = 7;//处理中
    public static final int ORDER_STATUS_OTHER_SUCCESS = 8;//交易成功

    private String year;
    @SerializedName("is_exist_history_order")
    private int isExitHistoryOrder;
    private List<OrdListDetailsBean> list;
    @SerializedName("remain_count")
    private int remainCount;

    @SerializedName("next_id")
    private int nextId;

    public int getIsExitHistoryOrder() {
        return isExitHistoryOrder;
    }

    public List<OrdListDetailsBean> getList() {
        return list;
    }

    public int getNextId() {
        return nextId;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public String getYear() {
        return year;
    }

    public void setIsExitHistoryOrder(int isExitHistoryOrder) {
        this.isExitHistoryOrder = isExitHistoryOrder;
    }

    public void setList(List<OrdListDetailsBean> list) {
        this.list = list;
    }

    public void setNextId(int nextId) {
        this.nextId = nextId;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public void setYear(String year) {
        this.year = year;
    }

}
