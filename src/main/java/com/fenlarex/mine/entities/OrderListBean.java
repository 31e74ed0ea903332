/*
 * Describes one row of an order list as flat mutable fields, each with a plain getter and setter
 * and no logic between them. Types are kept as given: the money amounts fee and total_price and
 * the field status are strings, while pay_status, is_ecard and quantity are ints and date is a
 * long.
 */
package com.fenlarex.mine.entities;

public class OrderListBean {
    private String app_id;
    private long date;
    private String desc;
    private String fee;
    private String icon;
    private String id;
    /**
     * An int flag rather than a boolean, with no constants defined here. An unset field reads 0.
     */
    private int is_ecard;
    private String order_section_name;
    private String orderdetail_url;
    private int pay_status;
    private String price_or_name;
    private int quantity;
    /**
     * status is a String while pay_status is an int, so the first is compared with equals and the
     * second with ==.
     */
    private String status;
    private String total_price;

    public String getApp_id() {
        return app_id;
    }

    /**
     * Returns 0 when date was never set.
     */
    public long getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public String getFee() {
        return fee;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getIs_ecard() {
        return is_ecard;
    }

    public String getOrder_section_name() {
        return order_section_name;
    }

    public String getOrderdetail_url() {
        return orderdetail_url;
    }

    public int getPay_status() {
        return pay_status;
    }

    public String getPrice_or_name() {
        return price_or_name;
    }

    /**
     * An unset quantity reads 0, the same as a real quantity of zero.
     */
    public int getQuantity() {
        return quantity;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_ecard(int is_ecard) {
        this.is_ecard = is_ecard;
    }

    public void setOrder_section_name(String order_section_name) {
        this.order_section_name = order_section_name;
    }

    public void setOrderdetail_url(String orderdetail_url) {
        this.orderdetail_url = orderdetail_url;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public void setPrice_or_name(String price_or_name) {
        this.price_or_name = price_or_name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}
