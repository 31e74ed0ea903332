/*
 * Request to exchange points against a card limit, giving the point amount, the limit ID and the
 * encrypted card code.
 */
package com.fenlarex.mine.entities.req;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LimitExchangePointReq {

    /**
     * A double, so fractional point amounts can be sent.
     */
    public double sum;//要兑换的积分额
    @SerializedName("limit_id")
    public int limitId;//卡限额id
    @SerializedName("external_code")
    public String externalCode;//加密的卡编码

    public LimitExchangePointReq(double sum, int limitId, String externalCode) {
        this.sum = sum;
        this.limitId = limitId;
        this.externalCode = externalCode;
    }
}
