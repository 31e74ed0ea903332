/*
 * Gson model for one electronic card: number, status, amount, title, icon, link, end time and two
 * integer flags. Only the expiring-soon flag becomes a boolean here. Status and the mark-used flag
 * are passed through raw for callers to interpret.
 */
package com.fenlarex.mine.entities;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ElectronicCardEntity{

    @SerializedName("card_no")
    private int cardNo;
    private int status;

    @SerializedName("is_mark_used")
    private int isMarkUsed;

    @SerializedName("has_expiring_soon")
    private int has_expiring_soon;

    /**
     * True only for exactly 1; a missing field stays 0 and reads as false. The raw field has no
     * getter or setter of its own.
     */
    public boolean isExpiringSoon() {
        return has_expiring_soon ==  1;
    }

    @SerializedName("link_url")
    private String linkUrl;
    /**
     * Held as a double, so a value such as 0.1 is a binary approximation; round when formatting
     * for display.
     */
    private double amount;
    private String title;
    private String icon;
    /**
     * Stored exactly as sent, with no unit conversion in this class.
     */
    @SerializedName("end_time")
    private long endTime;

    public double getAmount() {
        return amount;
    }

    public int getCardNo() {
        return cardNo;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsMarkUsed() {
        return isMarkUsed;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCardNo(int cardNo) {
        this.cardNo = cardNo;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsMarkUsed(int isMarkUsed) {
        this.isMarkUsed = isMarkUsed;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
