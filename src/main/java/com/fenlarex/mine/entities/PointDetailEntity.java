/*
 * Holds one entry of a detail list as eight mutable fields with matching getters and setters and
 * no further logic. QuotaDetailEntity's constructor copies every field except name from an
 * instance of this class. A field added here is therefore not carried over unless that constructor
 * copies it too.
 */
package com.fenlarex.mine.entities;

public class PointDetailEntity {
    private String amount;
    private long deal_time;
    private String detail;
    private String kind;
    private String name;
    private String tag;
    private String trading_side;
    /**
     * A bare int. After QuotaDetailEntity copies it, isIncome treats the value 1 as income.
     */
    private int type;

    public String getAmount() {
        return amount;
    }

    public long getDeal_time() {
        return deal_time;
    }

    public String getDetail() {
        return detail;
    }

    public String getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getTrading_side() {
        return trading_side;
    }

    public int getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDeal_time(long deal_time) {
        this.deal_time = deal_time;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTrading_side(String trading_side) {
        this.trading_side = trading_side;
    }

    public void setType(int type) {
        this.type = type;
    }
}
