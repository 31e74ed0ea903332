/*
 * Request for a page of orders older than a given ID, with login key, app ID, page size and
 * section grouping. The constructor does not set business type or pay status, so both stay 0 until
 * their setters run. Fields are camelCase in Java, and @SerializedName supplies the snake_case
 * JSON keys.
 */
package com.fenlarex.mine.entities.req;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class OrdListDetailsReq {

    @SerializedName("business_type")
    private int businessType;//业务类型ID
    @SerializedName("pay_status")
    private int payStatus;//支付状态
    private String key;//登录密钥
    @SerializedName("app_id")
    private String appId;//app标识
    /**
     * A long, so IDs beyond the int range fit.
     */
    @SerializedName("since_id")
    private long sinceId;//查询比SinceID小（早于）的订单列表
    private int count;//数量

    @SerializedName("order_section_type")
    private int orderSectionType;//订单分组类型


    /**
     * The parameters app_id and since_id are snake_case, but they only fill camelCase fields; the
     * JSON keys come from the annotations, not from these names.
     */
    public OrdListDetailsReq(String key, String app_id, long since_id, int count, int orderSectionType) {
        this.key = key;
        this.appId = app_id;
        this.sinceId = since_id;
        this.count = count;
        this.orderSectionType = orderSectionType;
    }

    public String getAppId() {
        return appId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getCount() {
        return count;
    }

    public String getKey() {
        return key;
    }

    public int getOrderSectionType() {
        return orderSectionType;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public long getSinceId() {
        return sinceId;
    }

    public void setAppId(String app_id) {
        this.appId = app_id;
    }

    public void setBusinessType(int business_type) {
        this.businessType = business_type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOrderSectionType(int orderSectionType) {
        this.orderSectionType = orderSectionType;
    }

    public void setPayStatus(int pay_status) {
        this.payStatus = pay_status;
    }

    public void setSinceId(long sinceId) {
        this.sinceId = sinceId;
    }
}
