/*
 * Holds one order row of an order list as Gson reads it from JSON. Annotated fields map snake_case
 * keys to camelCase names, and the others use the key spelled as the field. Missing numbers stay
 * at 0 and missing strings stay null. The one exception is itemViewType, which starts at 1, and
 * that value can be used to choose a list row layout.
 */
package com.fenlarex.mine.entities.resp;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class OrdListDetailsBean {

    private String app_id;
    /**
     * A numeric value held as a long; an absent key leaves 0.
     */
    private long date;
    private String desc;
    @SerializedName("family_orders")
    private String familyOrders;
    /**
     * Money-like values such as fee and total_price are kept as strings, so they are shown as the
     * server sends them and are not parsed here.
     */
    private String fee;
    /**
     * An int switch; an absent key gives 0.
     */
    @SerializedName("is_ecard")
    private int isEcard;
    @SerializedName("order_section_name")
    private String orderSectionName;
    @SerializedName("orderdetail_url")
    private String orderDetailUrl;
    /**
     * A number, while status below is a free string; the two are separate fields from separate
     * keys.
     */
    private int pay_status;
    @SerializedName("price_or_name")
    private String priceOrName;
    private int quantity;
    private String status;
    @SerializedName("total_price")
    private String totalPrice;
    private String year;
    private String id;
    private String icon;
    /**
     * The class has an implicit no-argument constructor that Gson calls, so this initializer runs
     * and the value stays 1 unless the JSON has an "itemViewType" key or setItemViewType changes
     * it.
     */
    private int itemViewType = 1;

    public String getApp_id() {
        return app_id;
    }

    public long getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public String getFamilyOrders() {
        return familyOrders;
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

    public int getIsEcard() {
        return isEcard;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public String getOrderDetailUrl() {
        return orderDetailUrl;
    }

    public String getOrderSectionName() {
        return orderSectionName;
    }

    public int getPay_status() {
        return pay_status;
    }

    public String getPriceOrName() {
        return priceOrName;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getYear() {
        return year;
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

    public void setFamilyOrders(String familyOrders) {
        this.familyOrders = familyOrders;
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

    public void setIsEcard(int isEcard) {
        this.isEcard = isEcard;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public void setOrderDetailUrl(String orderDetailUrl) {
        this.orderDetailUrl = orderDetailUrl;
    }

    public void setOrderSectionName(String orderSectionName) {
        this.orderSectionName = orderSectionName;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public void setPriceOrName(String priceOrName) {
        this.priceOrName = priceOrName;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setYear(String year) {
        this.year = year;
    }

}
