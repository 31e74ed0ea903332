/*
 * Model for one page of orders: OrderListBean items, a remain_count and a next_id paging cursor
 * held as a long. It repeats the same eight status constants as OrdListDetailsEntity, so changing
 * a status value means changing it in both classes.
 */
package com.fenlarex.mine.entities;

import java.util.List;

public class OrderEntity {
    public static final int ORDER_STATUS_COUPONS_SUCCESS = 1;//兑换成功
    public static final int ORDER_STATUS_SUCCESS = 2;//交易成功
    public static final int ORDER_STATUS_UNPAY = 3;//待付款
    public static final int ORDER_STATUS_UNDELIVERY = 4;//待发货
    public static final int ORDER_STATUS_DELIVERIED = 5;//待收货
    public static final int ORDER_STATUS_CLOSED = 6;//关闭
    public static final int ORDER_STATUS_PROCESSING = 7;//处理中
    public static final int ORDER_STATUS_OTHER_SUCCESS = 8;//交易成功

    /**
     * Both paging fields default to 0 until they are set.
     */
    private long next_id;
    private int remain_count;
    private List<OrderListBean> list;

    public long getNext_id() {
        return next_id;
    }

    public int getRemain_count() {
        return remain_count;
    }

    public List<OrderListBean> getList() {
        return list;
    }

    public void setNext_id(long next_id) {
        this.next_id = next_id;
    }

    public void setRemain_count(int remain_count) {
        this.remain_count = remain_count;
    }

    public void setList(List<OrderListBean> list) {
        this.list = list;
    }

}
