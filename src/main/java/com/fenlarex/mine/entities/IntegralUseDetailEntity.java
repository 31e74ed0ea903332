/*
 * One usage record: amount and status as text, a deal time, a detail line and an integer type.
 * Values are stored as received, and nothing here maps type or status to a meaning.
 */
package com.fenlarex.mine.entities;

public class IntegralUseDetailEntity {

    private String amount;
    /**
     * A long with no unit applied; it defaults to 0 when not set.
     */
    private long deal_time;
    private String detail;
    private String status;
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

    public String getStatus() {
        return status;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
