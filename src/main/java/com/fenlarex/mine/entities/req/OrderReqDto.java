/*
 * Request for a page of orders older than since_id, filtered by pay status, with login key, app ID
 * and page size. Field names are already snake_case and carry no annotations.
 */
package com.fenlarex.mine.entities.req;

public class OrderReqDto {

    private String key;//登录密钥
    private String app_id;//app标识
    private long since_id;//查询比SinceID小（早于）的订单列表
    private int count;//数量
    private int pay_status;//支付状态
    /**
     * The constructor does not take this, so it stays 0 until setBusiness_type is called.
     */
    private int business_type;//业务类型ID

    /**
     * Same argument list as OrdListDetailsReq, except the fifth argument is pay status instead of
     * a section type.
     */
    public OrderReqDto(String key, String app_id, long since_id, int count, int pay_status) {
        this.key = key;
        this.app_id = app_id;
        this.since_id = since_id;
        this.count = count;
        this.pay_status = pay_status;
    }


    public String getApp_id() {
        return app_id;
    }

    public int getBusiness_type() {
        return business_type;
    }

    public int getCount() {
        return count;
    }

    public String getKey() {
        return key;
    }

    public int getPay_status() {
        return pay_status;
    }

    public long getSince_id() {
        return since_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setBusiness_type(int business_type) {
        this.business_type = business_type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public void setSince_id(long since_id) {
        this.since_id = since_id;
    }
}
