/*
 * Copies a PointDetailEntity's fields, leaving out name, and adds isIncome to classify the entry
 * by its type. The only constructor takes a PointDetailEntity, so every instance starts from one.
 * After that, the setters change fields independently of the source.
 */
package com.fenlarex.mine.entities;

public class QuotaDetailEntity {
    private String amount;
    private long deal_time;
    private String detail;
    private String kind;
    private String tag;
    private String trading_side;
    private int type;

    /**
     * Copies field by field, and a null argument throws NullPointerException at the first getter
     * call. Strings are immutable, so later setter calls on the source do not reach this object.
     */
    public QuotaDetailEntity(PointDetailEntity pointDetailEntity) {
        this.type = pointDetailEntity.getType();
        this.kind = pointDetailEntity.getKind();
        this.detail = pointDetailEntity.getDetail();
        this.amount = pointDetailEntity.getAmount();
        this.deal_time = pointDetailEntity.getDeal_time();
        this.tag = pointDetailEntity.getTag();
        this.trading_side = pointDetailEntity.getTrading_side();
    }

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

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTrading_side(String trading_side) {
        this.trading_side = trading_side;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * True only when type equals 1. Any other value, including an unset 0, reads as not income:
     * type 2, for example, gives false.
     */
    public boolean isIncome() {
        return 1 == this.type;
    }
}
